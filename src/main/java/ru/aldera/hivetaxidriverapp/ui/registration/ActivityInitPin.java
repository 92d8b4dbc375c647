/*
 * Runs the driver's registration flow in one activity whose container shows a callsign, PIN or
 * new-version screen, each swapped in by replacement so only one is present at a time. On creation
 * it stops a background service, sets the static NotificationHelper.muted flag and clears
 * notifications. The back-press exit, exitToDummy and onDestroy all reset that flag to false. Back
 * navigation shuts down app work and opens DummyActivity, unless the app is not initialized and
 * the current screen reports that a PIN is still required.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.FNewVersion;
import ru.aldera.hivetaxidriverapp.util.AppUtils;
import ru.aldera.hivetaxidriverapp.util.NotificationHelper;

public class ActivityInitPin
    extends AppCompatActivity
{
    public static void launch(Context context)
    {
        Intent mArgIntent = new Intent(context, ActivityInitPin.class);
        // setFlags replaces any flags already on the intent, then addFlags ORs in a second bit, so
        // the intent carries exactly these two.
        mArgIntent.setFlags(1 << 26);
        mArgIntent.addFlags(1 << 28);
        context.startActivity(mArgIntent);
    }

    @BindView(R.id.ap_cont_pin)
    FrameLayout contPin;
    @BindView(R.id.ap_progress_frame)
    FrameLayout progressFrame;

    @Override
    protected void onCreate(Bundle mArgSavedInstanceState)
    {
        super.onCreate(mArgSavedInstanceState);
        setContentView(R.layout.activity_init_pin);
        ButterKnife.bind(this);
        stopService(new Intent(this, EmptyService.class));
        NotificationHelper.muted = true;
        // The callsign screen is shown on every creation, including when the activity is
        // recreated.
        showCallsignScreen();
        NotificationHelper.cancelAllNotifications();
    }

    public void showMessageDialog(String mArgTitle, String mArgMessage)
    {
        AlertDialog.Builder mLocalBuilder = new AlertDialog.Builder(this, R.style.V3OrderDialog)
                .setMessage(mArgMessage)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null);

        // A null title leaves a message-only dialog; the OK button has no listener, so it only
        // dismisses.
        if (mArgTitle != null)
        {
            mLocalBuilder.setTitle(mArgTitle);
        }

        mLocalBuilder.create().show();
    }

    @Override
    public void onBackPressed()
    {
        // Once initialized, back always exits, whichever screen is showing.
        if (AppUtils.initialized) { exitToDummy(); return; }

        BaseRegistrationFragment mLocalFragment = (BaseRegistrationFragment) getSupportFragmentManager().findFragmentById(R.id.ap_cont_pin);
        // When the screen needs a PIN the press is swallowed, because super.onBackPressed is never
        // called, so the user stays here.
        if (mLocalFragment == null || !mLocalFragment.isPinRequired())
        {
            NotificationHelper.muted = false;
            App.instance.shutdownWork();
            startActivity(new Intent(this, DummyActivity.class));
            finish();
        }
    }

    /**
     * Same teardown as the back-press exit: unmute, stop app work, open DummyActivity, then
     * finish.
     */
    public void exitToDummy()
    {
        NotificationHelper.muted = false;
        App.instance.shutdownWork();
        startActivity(new Intent(this, DummyActivity.class));
        finish();
    }

    public void showProgress()
    {
        progressFrame.setVisibility(View.VISIBLE);
    }

    public void hideProgress()
    {
        progressFrame.setVisibility(View.GONE);
    }

    public void showCallsignScreen()
    {
        showFragment(FValidateCallsign.newInstance());
    }

    public void showNewVersionScreen()
    {
        showFragment(FNewVersion.newInstance());
    }

    public void showPinScreen()
    {
        showFragment(FValidatePin.newInstance());
    }

    private void showFragment(Fragment mArgFragment)
    {
        // commitAllowingStateLoss lets the swap run even after the activity saved its state, at
        // the cost of the change being dropped if that state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ap_cont_pin, mArgFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy()
    {
        // Cleared here too, so the flag does not stay true when the activity is destroyed without
        // going through an exit path.
        NotificationHelper.muted = false;
        super.onDestroy();
    }
}
