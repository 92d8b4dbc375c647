/*
 * Shows an AddressSource in a RecyclerView and lets rows be reordered by dragging through the
 * advrecyclerview DraggableItemAdapter. Holders inflate R.layout.i_ride_list and are bound from
 * the source. A null item posts BusRemoveItemAddList on the app bus instead of being bound. Stable
 * ids come from each item's idEdit, so those ids must be distinct. Moves are applied to the source
 * and the whole list is redrawn. The end of a drag posts BusDownDragle(false).
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

class AddressRecyclerAdapter extends
        RecyclerView.Adapter
        implements DraggableItemAdapter<AddressViewHolder> {



    /**
     * Backing data: every count, item lookup and move goes through it, so replacing it changes
     * what the list shows after the next notify.
     */
    public AddressSource addressSource;

    public AddressRecyclerAdapter(AddressSource addressSource) {
        this.addressSource = addressSource;
        // With stable ids, RecyclerView and the drag library track rows by getItemId, so the same
        // item must always report the same id.
        setHasStableIds(true);
    }

    public AddressViewHolder createAddressHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_ride_list, parent, false);
        return new AddressViewHolder(v);
    }

    public void bindAddressHolder(AddressViewHolder holder, int position) {
        WS_Address item = addressSource.getItem(position);

        // A null slot is not drawn. Its position is posted on the bus instead, and the holder
        // keeps whatever it showed before.
        if (item == null) {
            App.instance.getBus().post(new BusRemoveItemAddList(position));
        } else {
            holder.bind(item, position);
        }
    }

    @Override
    public int getItemCount() {
        return addressSource.getItemCount();
    }
    @Override
    public long getItemId(int position) {
        // A null slot has no stable id.
        WS_Address item = addressSource.getItem(position);
        if (item == null)
            return RecyclerView.NO_ID;

        return item.idEdit;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

        Log.e("gfhgjh","fromPosition = " + fromPosition + ", toPosition = " + toPosition +")");
        // Position 0 is never a target: a drop there becomes 1, so the first entry stays first.
        // Example: a move from 3 to 0 is treated as 3 to 1.
        if (toPosition==0) toPosition = 1;
        // The last entry is never moved from, and a move that becomes a no-op after clamping is
        // skipped. Example: 1 to 0 turns into 1 to 1 and does nothing.
        if (fromPosition != toPosition && fromPosition != addressSource.getItemCount() - 1 ) {
            Log.e("gfhgjh","fromPosition = " + fromPosition + ", toPosition = " + toPosition +")");
            addressSource.moveItem(fromPosition, toPosition);
            // Every row is redrawn, since the source applies its own checks and may have left the
            // list unchanged.
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCheckCanStartDrag(AddressViewHolder holder, int position, int x, int y) {
        return canStartDrag(holder, position, x, y);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AddressViewHolder holder, int position) {
        return getDraggableRange(holder, position);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return false;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Posted whatever the result, including a cancelled drag.
        App.instance.getBus().post(new BusDownDragle(false));
    }

    public boolean canStartDrag(AddressViewHolder holder, int position, int x, int y) {
        // Any row may start a drag from any touch point; the only limits are the position checks
        // in onMoveItem and the source.
        return true;
    }

    public ItemDraggableRange getDraggableRange(AddressViewHolder holder, int position) {
        // Returning null places no range limit on the drag.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddressHolder((AddressViewHolder)holder,position);
    }

}
