/*
 * Holds one row of the push list. bind fills the row from the message at a position and keeps the
 * adapter. A click on the row marks a current message as no longer current, both in storage and in
 * memory, and then redraws the list.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;

public class PushViewHolder extends RecyclerView.ViewHolder {

    private PushMessage item;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ok_button)
    TextView okButton;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.cont_view)
    LinearLayout contView;
    private PushListAdapter adapter;

    public PushViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

    }

    public void bind(ArrayList<PushMessage> arr, int position, PushListAdapter adapter) {
        item = arr.get(position);
        this.adapter = adapter;

        // A current message gets the checked background and an OK button; other messages get the
        // plain background.
        contView.setBackgroundResource(item.now ? R.drawable.bg_item_crash_shecked : R.drawable.bg_item_crash);
        okButton.setVisibility(item.now ? View.VISIBLE : View.GONE);

        time.setText(item.formatTime());

        if (item.title != null) {
            // A titled message always gets the checked background, overriding the choice above.
            contView.setBackgroundResource(R.drawable.bg_item_crash_shecked);
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
        } else title.setVisibility(View.GONE);

        message.setText(item.message);

    }

    @SuppressWarnings("unused")
    @OnClick(R.id.cont_view)
    public void onContView() {
        // Messages that are already not current ignore clicks.
        if (!item.now) return;

        App.instance.getDataBridge().markPushNotNow(item.timeMillis);
        item.now = false;
        // notifyDataSetChanged redraws every row, not just this one.
        adapter.notifyDataSetChanged();
    }

}
