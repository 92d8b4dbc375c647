/*
 * Handles the reply to an option list request for FRegListData. Both outcomes call
 * continueRegistration. Failure also shows a server access toast. A success with an error shows
 * that error's message. A success without one sets the toolbar title for the current mode, then
 * hands the items to the fragment to build its list.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.util.Log;

import java.util.List;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;
import ru.aldera.hivetaxidriverapp.ui.registration.c.IdValue;
import ru.aldera.hivetaxidriverapp.ui.registration.c.OptionListResponse;

class RegListCallback implements Callback {
    final FRegListData owner;

    RegListCallback(FRegListData owner) {
        this.owner = owner;
    }

    @Override
    public void success(Object o, Response response) {
        handleListResponse((OptionListResponse) o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        this.owner.continueRegistration();
        this.owner.showToast( R.string.central_server_access_error);
    }

    public void handleListResponse(OptionListResponse result, Response response) {
        // When the fragment is hidden the result is dropped, and continueRegistration is not
        // called either.
        if ( ! owner.isVisible()) { return; }

        // This is called before the error check, so it runs for error replies and data replies
        // alike.
        owner.continueRegistration();

        HRError error = result.error;

        if( error != null ) {
            Log.d(FRegListData.TAG, "initRegistration failed:" + error.code + " " + error.message);
            owner.showToast( error.message );
            return;
        }

        List<IdValue> listOfItems = result.result;
        final ActivityRegistration activity = (ActivityRegistration) owner.getActivity();
        // If the fragment is detached there is no activity, and the items are not stored.
        if(activity == null) {
            return;
        }

        // Modes 1–4 choose a title. Any other mode keeps the current title, but the list is still
        // filled below.
        switch (owner.mode) {
            case 1: // марка авто
                activity.setToolbarTitle(owner.getResources().getString(R.string.reg_select_brand));
                break;
            case 2: // модель авто
                activity.setToolbarTitle(owner.getResources().getString(R.string.reg_select_model));
                break;
            case 3: // цвет авто
                activity.setToolbarTitle(owner.getResources().getString(R.string.reg_select_color));
                break;
            case 4: // кузов авто
                activity.setToolbarTitle(owner.getResources().getString(R.string.reg_select_type_of_body));
                break;
            default:
                break;
        }

        // The items are replaced first, because setupList builds the list from owner.items.
        owner.items = listOfItems;
        owner.setupList();
    }
}
