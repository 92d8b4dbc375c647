/*
 * Deletes the row at the position captured at bind time, from storage by timeMillis and from the
 * data source; the full refresh that follows rebinds rows so their listeners hold current
 * positions.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;

class RemoveClickListener implements View.OnClickListener {
	final SwipeItemAdapter adapter;
	final int position;

	RemoveClickListener(SwipeItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PushMessage item = (PushMessage) adapter.dataSource.getItem(position);
		App.instance.getDataBridge().deletePush(item.timeMillis);
		adapter.dataSource.removeItem(position);
		adapter.notifyItemRemoved(position);
		adapter.notifyDataSetChanged();
	}
}
