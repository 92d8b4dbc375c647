package ru.aldera.hivetaxidriverapp.ui.registration;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.c.CarResponse;

class ValidateCallsignCallback implements Callback<CarResponse> {

    final FValidateCallsign step;

    ValidateCallsignCallback(FValidateCallsign step) {
        this.step = step;
    }

    @Override
    public void success(CarResponse carResponse, Response response) {
        handleResponse(carResponse, response);
    }

    public void handleResponse(CarResponse carResponse, Response response) {
        // Returns early if the fragment is gone, hidden or without its views, or the activity is
        // finishing, before touching progress or dialogs. An answer that comes before the screen is
        // first drawn is still shown.
        if (!step.isAdded() || step.isHidden() || step.getView() == null)
            return;

        if (step.getPinActivity().isFinishing())
            return;

        step.getPinActivity().hideProgress();
        // An error shows a dialog and returns, so bindCarInfo is never called with an error
        // response.
        if (carResponse.error != null) {
            step.getPinActivity().showMessageDialog(step.getString(R.string.title_value_error), step.getString(R.string.error_get_car_value));
            return;
        }
        FValidateCallsign.deliverCarInfo(step, carResponse.result);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Failure goes straight to retryLoadCarInfo, with no visibility check and no progress
        // change here.
        step.retryLoadCarInfo();
    }
}
