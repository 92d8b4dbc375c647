/*
 * Shows the fake-GPS error text after asking App to resume location, and lets the driver leave
 * only by quitting. The close button tries to open the developer settings screen, then clears the
 * dialog and exits the app. A back press ends the process at once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;

public class FFakeGPS extends BaseButterFragment {
    @BindView(R.id.dialog_mess)
    TextView dialogMess;

    public static BaseButterFragment newInstance() {
        return new FFakeGPS().withViewId(R.layout.f_fake_gps);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        App.instance.resumeLocation();

        showFakeGpsMessage();
    }

    private void showFakeGpsMessage() {
        dialogMess.setText(R.string.errpr_fake_gps);
    }

    @OnClick(R.id.dialog_close)
    public void dialogClose() {
        // Both checks return early when the fragment has no work activity.
        if (getWorkActivity() == null) return;
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            getWorkActivity().startActivity(intent);
        } catch (Exception e) {
            // If the settings screen cannot be started, the process exits instead.
            System.exit(0);
        }

        if (getWorkActivity() == null) return;
        getWorkActivity().clearDialogFragment();
        getWorkActivity().exitApp();
    }

    @Override
    public boolean consumesBackPress() {
        // сюда закрываем программу
        System.exit(0);
        return true;
    }
}
