/*
 * Popup fragment with an optional title and a message, built through its base fragment's fluent
 * helpers and shown with the f_popup_hive layout. The close button, the back key and a missing
 * argument bundle each clear the dialog fragment from the work activity. A BusUpdPopupMessage
 * event can replace the message while the popup is shown.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.bus.BusUpdPopupMessage;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public class FPopupHive extends BaseButterFragment {

    @BindView(R.id.pupup_title) TextView pupupTitle;
    @BindView(R.id.pupup_message) TextView pupupMessage;

    public static BaseButterFragment create(String title, String message){
        return new FPopupHive()
                .withString("title", title)
                .withString("message", message)
                .withViewId(R.layout.f_popup_hive);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments there is nothing to show, so the popup closes itself at once.
        if(getArguments() == null){
            onClose();
            return;
        }

        String title = getArguments().getString("title", null);
        String message = getArguments().getString("message", null);

        // A null title hides the title view entirely, while the message is set even when it is
        // null.
        pupupTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        if(title != null) pupupTitle.setText(title);
        pupupMessage.setText(message);
    }

    @Subscribe public void onBusUpdPopupMessage(BusUpdPopupMessage busUpdPopupMessage){
        pupupMessage.setText(busUpdPopupMessage.message);
    }

    @OnClick(R.id.popup_close)
    public void onClose(){
        getWorkActivity().clearDialogFragment();
    }

    @Override
    public boolean consumesBackPress() {
        onClose();
        return true;
    }
}
