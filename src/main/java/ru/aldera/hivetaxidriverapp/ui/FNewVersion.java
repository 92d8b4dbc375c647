/*
 * Shows a new-version notice whose behaviour depends on the static AppUtils.initialized flag. When
 * the flag is set, the notice shows force-update text, closing it exits the app, and it consumes
 * back presses. Otherwise closing just removes the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.util.AppUtils;

public class FNewVersion extends BaseMvpFragment {
    /**
     * Set by the Butterknife binding in onCreateView; forceUpdateText below has no annotation but
     * is assigned by FNewVersion_ViewBinding.
     */
    @BindView(R.id.alarm_newversion_version)
    TextView alarmNewversionVersion;
    TextView forceUpdateText;
    private Unbinder unbinder;

    public FNewVersion() {
        // Required empty public constructor
    }

    public static FNewVersion newInstance() {
        return new FNewVersion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_alarm_newversion, container, false);
        // Kept so onDestroyView can release the bound views and click listeners.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both texts are filled in onActivityCreated, after binding, so the fields are already
        // set.
        alarmNewversionVersion.setText(AppUtils.defaultLabel);
        if (AppUtils.initialized) {
            forceUpdateText.setText(R.string.alarm_force_update);
        }
    }

    @OnClick(R.id.alarm_newversion_close)
    public void onNewversionCloseClicked() {
        // With the flag set, closing leaves the app instead of returning to the previous screen.
        if(AppUtils.initialized) {
            closeDialog();
        } else {
            if(getWorkActivity() != null) getWorkActivity().removeFragment(this);
        }
    }

    /**
     * Prefers the work activity's exitApp; only without it does it fall back to the init-pin
     * activity. With neither present, nothing happens.
     */
    private void closeDialog() {
        if(getWorkActivity() != null) {
            getWorkActivity().exitApp();
        } else if(getInitPinActivity()!= null){
            getInitPinActivity().exitToDummy();
        }
    }

    @OnClick(R.id.alarm_newversion_openmarket)
    public void onNewversionOpenmarketClicked() {
        if(getWorkActivity() != null) getWorkActivity().showUpdateDialog();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Back presses are swallowed only while the flag is set.
     */
    @Override
    public boolean consumesBackPress() {
        return AppUtils.initialized;
    }
}
