/*
 * Shows the driver's car and accepts a callsign number, before the PIN step. On creation it loads
 * car info through a signed HR API request. The result reaches the private handler through
 * deliverCarInfo, which fills the brand/model, colour and registration number views. Submitting
 * the callsign parses it as a long worker id and sends a signed find-driver request. On a match,
 * deliverDriver stores the worker id and switches the host activity to the PIN screen. Each
 * request shows progress on the host activity, and each request is skipped while that activity is
 * finishing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CarInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.c.WorkerInfo;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.util.RequestSigner;

public class FValidateCallsign extends BaseRegistrationFragment {

	@BindView(R.id.callSignValueTextView)
	EditText callsignValue;

	@BindView(R.id.fvc_regnum_value)
	TextView regnumValue;

	@BindView(R.id.fvc_brand_name_and_model_name)
	TextView brandAndModel;

	@BindView(R.id.fvc_color_name)
	TextView colorNameCar;

	// entry points for the request callbacks to reach the private handlers
	static void deliverCarInfo(FValidateCallsign fragment, CarInfo carInfo) {
		fragment.bindCarInfo(carInfo);
	}

	static void deliverDriver(FValidateCallsign fragment, WorkerInfo worker) {
		fragment.onDriverFound(worker);
	}

	public static FValidateCallsign newInstance() {
		FValidateCallsign fragment = new FValidateCallsign();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_validate_callsign, container, false);
		ButterKnife.bind(this, view);
		// The fragment registers on the app bus every time its view is created.
		App.instance.getBus().register(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after the activity exists, because loadCarInfo needs getPinActivity for its
		// progress display.
		callsignValue.setOnEditorActionListener(new ValidateCallsignEditorActionListener(this));
		loadCarInfo();
	}

	private void loadCarInfo() {
		// The method and path are signed together. Only the Date and Authentication headers of the
		// result are passed on to the API call.
		Map<String, String> headers = RequestSigner.sign("GET", "/api/driver-app/1.0/car");

		// The check comes after signing, so a finishing activity still costs a signature but no
		// request or progress.
		if (getPinActivity().isFinishing()) {
			return;
		}

		getPinActivity().showProgress();

		ServiceLocator.getHrApi()
				.getCarInfo(headers.get("Date"), headers.get("Authentication"), new ValidateCallsignCallback(this));
	}

	/**
	 * Progress is hidden first, so a repeated loadCarInfo can show it again. When the session
	 * reports the server as unavailable, it shows a long toast and does not retry. A hidden
	 * fragment or a finishing activity ends the call with no UI change.
	 */
	final void retryLoadCarInfo() {
		if( ! this.isVisible()) { return; }

		if (this.getPinActivity().isFinishing()) {
			return;
		}

		this.getPinActivity().hideProgress();

		if (ServiceLocator.getSessionModel().isServerUnavailable()) {
			Toast.makeText(
					ServiceLocator.getContext(),
					R.string.central_server_access_error,
					Toast.LENGTH_LONG
			).show();
		} else {
			this.loadCarInfo();
		}

	}

	//////////////// CAR INFO

	private void bindCarInfo(CarInfo carInfo) {
		String brandName = carInfo.brandName;
		String colorName = carInfo.colorName;

		String modelName = carInfo.modelName;

		// With brandName "X" and modelName "Y" this shows "X Y". A null part prints as "null",
		// because String.format handles null that way.
		brandAndModel.setText(String.format("%s %s", brandName, modelName));
		colorNameCar.setText(colorName);
		showRegnum(carInfo.registrationNumber);
	}

	private void showRegnum(String regnum) {
		regnumValue.setTextColor(ContextCompat.getColor(getActivity(), R.color.night_text_white));
		// The registration number goes through CountryCodes.formatPhoneWithSpaces before it is
		// displayed.
		regnumValue.setText(CountryCodes.formatPhoneWithSpaces(regnum));
	}

	private void findDriver(long workerId) {
		if (getPinActivity().isFinishing()) {
			return;
		}

		getPinActivity().showProgress();

		Map<String, String> headers = RequestSigner.sign("GET", "/api/driver-app/1.0/driver/find-driver");

		ServiceLocator.getHrApi()
				.initFindDriver(headers.get("Date"), headers.get("Authentication"), workerId, new CallsignCallback(this));
	}

	private void onDriverFound(WorkerInfo worker) {
		// The worker id is saved to preferences before the PIN screen is shown.
		ServiceLocator.getPreferenceStore().setOnBehalfWorkerId(worker.workerId);
		getPinActivity().showPinScreen();
	}

	@OnClick( R.id.send_fv_pin )
	public void sendFvPin() {
		String callsignNumber = callsignValue.getText().toString();

		// Empty input shows the empty-value dialog and sends no request.
		if ("".equals(callsignNumber)) {
			getPinActivity().showMessageDialog(
					getString(R.string.title_value_error),
					getString(R.string.error_empty_pin)
			);
			return;
		}

		try {
			// Input that is not a whole number, or that falls outside long range, fails here.
			// Examples are "12a" or a 20-digit number, and both show the format error dialog.
			// Because the catch covers findDriver too, any exception from it shows the same
			// dialog.
			long workerId = Long.parseLong(callsignNumber);
			findDriver(workerId);
		} catch( Exception e ) {
			getPinActivity().showMessageDialog(
					getString(R.string.title_value_error),
					getString(R.string.f_v_c_error_value_format)
			);
		}
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden while callsignValue is still bound, before super tears down the
		// view.
		DeviceInfo.hideKeyboard(getActivity(), callsignValue);
		super.onDestroyView();
	}
}
