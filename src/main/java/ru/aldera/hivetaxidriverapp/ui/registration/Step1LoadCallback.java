/*
 * Handles the reply to the region list request of registration step one. Failure retries step one
 * unless the server is marked unavailable. Success sorts the regions by name and collects number
 * masks for regions that have a numeric country code. It stores those masks as regNumbers in the
 * registration state and then shows step 2 with step -1.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.registration.c.LookupOption;
import ru.aldera.hivetaxidriverapp.ui.registration.c.Region;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegionListResponse;

class Step1LoadCallback implements Callback {
    final FRegStep1 step;

    Step1LoadCallback(FRegStep1 step) {
        this.step = step;
    }

    @Override
    public void success(Object o, Response response) {
        handleCitiesResponse((RegionListResponse) o, response);
    }

    @Override
    public void failure(RetrofitError error) {

        // A hidden fragment ignores the failure, with no retry and no message.
        if ( ! step.isVisible()) { return; }

        step.continueRegistration();

        if (ServiceLocator.getSessionModel().isServerUnavailable()) {
            Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
        } else {
            // Sends step one again. This repeats on every failure until the server is marked
            // unavailable or the fragment is hidden.
            step.sendStepOne();
        }
    }

    public void handleCitiesResponse(RegionListResponse result, Response response) {
        if (!step.isVisible()) { return; }
        step.continueRegistration();

        // A null reply or a null list ends here, after continueRegistration, without changing the
        // registration state.
        if (result == null || result.result == null) {
            return;
        }

        List<Region> regions = result.result;
        ArrayList<LookupOption> cities = new ArrayList<>();

        // Sorting is skipped for zero or one regions. Collections.sort reorders the response's own
        // list.
        if (regions.size() > 1) {
            Collections.sort(regions, new ItemNameComparator(this));
        }

        for (Region currentRegion : regions) {
            // Only regions that pass isNumericCountryCode add entries to cities, so the list can
            // end up empty.
            if (CountryCodes.isNumericCountryCode(currentRegion.countryId)) {
                step.addNumberMasks(cities, currentRegion);
            }
        }

        ((ActivityRegistration) step.getActivity()).state.regNumbers = cities;

        ((ActivityRegistration) step.getActivity()).showStep2(-1, false);
    }
}
