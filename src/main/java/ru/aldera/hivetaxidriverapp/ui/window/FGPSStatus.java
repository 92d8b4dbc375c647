/*
 * Fragment offering three actions: open the system location settings, exit the app, or open a
 * tutorial video link. Opening settings starts the settings screen and then exits the app. Back
 * presses are reported as consumed, so only the buttons leave this screen.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Intent;
import android.provider.Settings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public class FGPSStatus extends BaseButterFragment {

    @BindView(R.id.error_upd)
    LinearLayout errorUpd;
    @BindView(R.id.error_exit)
    LinearLayout errorExit;

    public static BaseButterFragment create() {
        return new FGPSStatus().withViewId(R.layout.f_gpsstatus);
    }

    @OnClick(R.id.error_button_ytube)
    public void onYo() {
        super.openYoutubeVideo(getString(R.string.youtube_error_gps_showtutorial));
    }

    @OnClick(R.id.error_upd)
    public void onUpd() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getWorkActivity().startActivity(intent);
        getWorkActivity().exitApp();
    }

    @OnClick(R.id.error_exit)
    public void onExit() {
        getWorkActivity().exitApp();
    }

    @Override
    public boolean consumesBackPress() {
        return true;
    }
}
