/*
 * Base fragment for registration screens that subscribes itself to the app's event bus from
 * onActivityCreated until onDestroyView. Bus events therefore reach it only while its view exists.
 * continueRegistration hides the host activity's progress indicator, but only while the fragment
 * is visible. cancelRegistration shows the progress indicator. Both methods cast the activity to
 * ActivityRegistration, so another host activity would throw. The toast helpers use the
 * ServiceLocator context with long duration, so they work without the fragment's own context.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration;

public class RegistrationFragment extends Fragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        App.instance.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        App.instance.getBus().unregister(this);

        super.onDestroyView();
    }

    public void continueRegistration() {
        ActivityRegistration a = (ActivityRegistration) getActivity();
        if (isVisible() && a != null) {
            a.hideProgress();
        }
    }

    public void cancelRegistration() {
        ActivityRegistration a = (ActivityRegistration) getActivity();
        if (a != null) a.showProgress();
    }

    public void showToast(String message) {
        Toast.makeText(ServiceLocator.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showToast(int id) {
        Toast.makeText(ServiceLocator.getContext(), id, Toast.LENGTH_LONG).show();
    }
}
