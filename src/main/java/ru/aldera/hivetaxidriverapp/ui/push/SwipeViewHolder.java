/*
 * Row holder for the swipeable push list: ButterKnife fills its views, bind shows a PushMessage
 * and keeps it with its adapter, and onContView uses both when the row is tapped. mContainer is
 * the view the swipe library moves.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;

public class SwipeViewHolder extends AbstractSwipeableItemViewHolder {

	@BindView(R.id.container)
	FrameLayout mContainer;

	@BindView(R.id.behind_views)
	RelativeLayout mBehindViews;

	@BindView(R.id.cont_view)
	LinearLayout contView;

	@BindView(R.id.time)
	TextView time;

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.message)
	TextView message;

	@BindView(R.id.ok_button)
	TextView okButton;

	@BindView(R.id.button1)
	TextView buttonRemove;

	private SwipeItemAdapter adapter;

	private PushMessage pushItem;

	@Override
	public View getSwipeableContainerView() {
		return mContainer;
	}

	public SwipeViewHolder(View view) {
		super(view);
		// Builds SwipeViewHolder_ViewBinding, which fills the @BindView fields and routes
		// cont_view clicks to onContView.
		ButterKnife.bind(this, itemView);
	}

	public void bind(PushMessage item, SwipeItemAdapter adapter) {
		this.pushItem = item;
		this.adapter = adapter;

		// Rows marked now get their own background and show okButton; other rows hide it.
		contView.setBackgroundResource(item.now ? R.drawable.bg_item_push_now : R.drawable.bg_push_normal);
		okButton.setVisibility(item.now ? View.VISIBLE : View.GONE);

		time.setText(item.formatTime());

		// A null title hides its view rather than showing empty text.
		if(item.title != null) {
			title.setVisibility(View.VISIBLE);
			title.setText(item.title);
		} else {
			title.setVisibility(View.GONE);
		}

		message.setText(item.message);
	}

	@OnClick(R.id.cont_view)
	public void onContView() {
		// Only a row marked now reacts; the flag is cleared in storage and in memory, so later
		// binds draw the row normally and hide okButton.
		if(!pushItem.now)
			return;
		App.instance.getDataBridge().markPushNotNow(pushItem.timeMillis);
		pushItem.now = false;
		contView.setBackgroundResource(R.drawable.bg_push_normal);
		adapter.notifyDataSetChanged();
	}
}
