/*
 * Shows a list of PushMessage rows in a RecyclerView, inflating push_item for each row and passing
 * the whole list, the position and itself to PushViewHolder.bind. The list is held by reference,
 * so the count follows later changes once the adapter is notified.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.uztaxi.driver.R;

public class PushListAdapter extends RecyclerView.Adapter {

	private final ArrayList<PushMessage> items;

	public PushListAdapter(ArrayList<PushMessage> items) {
		this.items = items;
	}

	@Override
	public PushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemViewHolder((PushViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public PushViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row view to itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_item, parent, false);
		PushViewHolder vh = new PushViewHolder(view);
		return vh;
	}

	public void bindItemViewHolder(PushViewHolder holder, int position) {
		holder.bind(items, position, this);
	}
}
