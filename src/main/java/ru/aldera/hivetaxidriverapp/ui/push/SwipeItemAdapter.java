/*
 * Adapter for the swipeable push list: rows come from a PushDataSource and are bound as
 * SwipeViewHolders that slide left by a fixed width. The swipe library asks it whether a touch may
 * start a swipe, which background to show behind a row and which action to run when a swipe ends;
 * removal goes through RemoveSwipeAction or the row's remove button, pinning through
 * PinSwipeAction.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import net.uztaxi.driver.R;

class SwipeItemAdapter extends RecyclerView.Adapter implements SwipeableItemAdapter<SwipeViewHolder> {

	/**
	 * Package-visible so RemoveClickListener can read and remove items directly.
	 */
	PushDataSource dataSource;

	private View.OnClickListener itemClickListener;
	private View.OnClickListener containerClickListener;

	private SwipeItemListener swipeItemListener;

	/**
	 * Reports the row view that holds v, found through its parent view holder, with selected set
	 * to false.
	 */
	final void onItemDeselected(View v) {
		if (this.swipeItemListener != null) {
			this.swipeItemListener.onItemViewClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v), false);
		}
	}

	/**
	 * Unlike onItemDeselected, passes v itself, with true.
	 */
	void onItemSelected(View v) {
		if (this.swipeItemListener != null) {
			this.swipeItemListener.onItemViewClicked(v, true);
		}
	}

	public SwipeItemAdapter(PushDataSource dataSource) {
		this.dataSource = dataSource;
		this.itemClickListener = new ItemClickListener(this);
		this.containerClickListener = new ContainerClickListener(this);
		// Stable ids require getItemId to be unique per item; PushMessage takes its id from
		// pushId.
		this.setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		return this.dataSource.getItem(position).getItemId();
	}

	@Override
	public int getItemViewType(int position) {
		return this.dataSource.getItem(position).getViewType();
	}

	@Override
	public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemViewHolder((SwipeViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return this.dataSource.getCount();
	}

	public SwipeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_list_item, parent, false);
		SwipeViewHolder vh = new SwipeViewHolder(view);
		return vh;
	}

	public void bindItemViewHolder(SwipeViewHolder holder, int position) {
		SwipeItemBase item = this.dataSource.getItem(position);
		holder.itemView.setOnClickListener(this.itemClickListener);
		holder.mContainer.setOnClickListener(this.containerClickListener);
		// Swipe width is 100 dp in pixels: density 2.0 gives 200 px, so a row slides at most 200
		// px left and never right.
		float swipeDimen = holder.itemView.getResources().getDisplayMetrics().density;
		swipeDimen *= 100;
		holder.setProportionalSwipeAmountModeEnabled(false);
		holder.setMaxLeftSwipeAmount(-swipeDimen);
		holder.setMaxRightSwipeAmount(0);
		// Pinned rows are drawn already slid fully left; unpinned rows are drawn at rest.
		holder.setSwipeItemHorizontalSlideAmount(item.isPinned() ? -swipeDimen : 0.0F);

		// Every item must be a PushMessage, or this cast throws.
		holder.bind((PushMessage) item, this);

		// The listener holds this bind's position; rebinding after a data change replaces it with
		// the current one.
		holder.buttonRemove.setOnClickListener(new RemoveClickListener(this, position));
	}

	public void refreshAfterSwipe(SwipeViewHolder holder, int position) {
		// Redraws all rows whenever a swipe starts.
		notifyDataSetChanged();
	}

	public int onGetSwipeReactionType(SwipeViewHolder holder, int position, int x, int y) {
		return getSwipeReactionType(holder, position, x, y);
	}

	/**
	 * A swipe can start only when the touch falls inside the row's container, with its current
	 * translation counted; any other touch returns 0.
	 */
	public int getSwipeReactionType(SwipeViewHolder holder, int position, int x, int y) {
		// swipe reaction flags of the swipe library
		if (ViewHitTest.isTouchInsideView(holder.getSwipeableContainerView(), x, y)) {
			return 8194;
		} else {
			return 0;
		}
	}

	public void onSetSwipeBackground(SwipeViewHolder holder, int position, int type) {
		setSwipeBackground(holder, position, type);
	}

	public void setSwipeBackground(SwipeViewHolder holder, int position, int type) {
		// 0: neutral background
		if (type == 0) {
			holder.mBehindViews.setVisibility(View.GONE);
		} else {
			holder.mBehindViews.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onSwipeItemStarted(SwipeViewHolder vh, int position) {
		refreshAfterSwipe(vh, position);
	}

	public SwipeResultAction onSwipeItem(SwipeViewHolder holder, int position, int result) {
		return getSwipeResultAction(holder, position, result);
	}

	public SwipeResultAction getSwipeResultAction(SwipeViewHolder holder, int position, int result) {
		Log.d("MySwipeableItemAdapter", "onSwipeItem(position = " + position + ", result = " + result + ")");
		switch (result) {
			// swiped left
			case 2:
				return new RemoveSwipeAction(this, position);
			default:
				// Any other result pins the row, unless the position is RecyclerView.NO_POSITION,
				// in which case no action is returned.
				return (position != RecyclerView.NO_POSITION) ? new PinSwipeAction(this, position) : null;
		}
	}

	/**
	 * May stay unset; both selection callbacks then do nothing.
	 */
	public void setSwipeItemListener(SwipeItemListener swipeItemListener) {
		this.swipeItemListener = swipeItemListener;
	}
}
