/*
 * Registration fragments share three behaviors: a default of no required PIN, a cast of the host
 * activity to ActivityInitPin, and leaving the app bus before their view is destroyed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.support.v4.app.Fragment;

import ru.aldera.hivetaxidriverapp.App;

public class BaseRegistrationFragment extends Fragment {

    public boolean isPinRequired() {
        return false;
    }

    public ActivityInitPin getPinActivity() {
        return (ActivityInitPin) getActivity();
    }

    @Override
    public void onDestroyView() {
        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }
}
