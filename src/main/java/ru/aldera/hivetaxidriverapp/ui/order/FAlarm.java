/*
 * Shows a dismissible alert whose text comes from the "message" argument; the close button removes
 * this fragment from its work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public class FAlarm extends BaseButterFragment {

    @BindView(R.id.alarm_text) TextView messageView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the text view keeps whatever text the layout gives it.
        if(getArguments()!=null)
            messageView.setText(getArguments().getString("message"));
    }

    @OnClick(R.id.alarm_close) public void onCloseButtonClicked() {
        getWorkActivity().removeFragment(this);
    }
}
