/*
 * RecyclerView adapter for a draggable route list, using advrecyclerview's DraggableItemAdapter.
 * Rows are read by position from a RideListSource; a move is passed to the source's moveItem and
 * the whole list is redrawn, and the end of each drag posts BusDownDragle(false) on the app bus.
 * Drags may start on any row and every drop is accepted, while onMoveItem keeps the first and last
 * rows in place.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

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
import ru.aldera.hivetaxidriverapp.ui.order.RideListSource;

/**
 * Adapter for the draggable list of ride addresses.
 */
class RideListAdapter extends RecyclerView.Adapter<AddressItemViewHolder> implements DraggableItemAdapter<AddressItemViewHolder> {
    public final RideListSource rideSource;

    @Override
    public AddressItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AddressItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public boolean onCheckCanStartDrag(AddressItemViewHolder holder, int position, int x, int y) {
        return canStartDrag(holder, position, x, y);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AddressItemViewHolder holder, int position) {
        return getDraggableRange(holder, position);
    }

    RideListAdapter(RideListSource rideSource) {
        this.rideSource = rideSource;
        // Stable ids are turned on, and getItemId supplies them from each row's id.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // With a RideItemsList source, ids are the row numbers, 1000 or -1000.
        return rideSource.getItem(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the row, though createItemViewHolder inflates the same layout for
        // every type.
        return rideSource.getItem(position).viewType;
    }

    public AddressItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.i_ride_list, parent, false);
        return new AddressItemViewHolder(itemView);
    }

    public void bindItem(AddressItemViewHolder holder, int position) {
        holder.bind(rideSource.getItem(position), position);
        Log.d("mmmmmy", "position = " + position);
    }

    @Override
    public int getItemCount() {
        return rideSource.getCount();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The first position is fixed, and the last item is never moved
        if (toPosition == 0) {
            // A drag to the top ends at position 1, e.g. row 3 dropped at 0 moves to 1.
            toPosition = 1;
        }
        // Only the source position is checked here; RideItemsList.moveItem refuses a move onto the
        // last row.
        if (fromPosition == toPosition || fromPosition == 0 || fromPosition == rideSource.getCount() - 1) {
            return;
        }
        rideSource.moveItem(fromPosition, toPosition);
        // Every row is rebound, so the positions passed to each holder's bind are refreshed after
        // the move.
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Every target is accepted here; the fixed positions are rejected later in onMoveItem and
        // moveItem.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Posted for every finished drag, whether or not a row moved.
        App.instance.getBus().post(new BusDownDragle(false));
    }

    public boolean canStartDrag(AddressItemViewHolder holder, int position, int x, int y) {
        // Any row, at any touch point, may start a drag.
        return true;
    }

    public ItemDraggableRange getDraggableRange(AddressItemViewHolder holder, int position) {
        // A null range sets no limit on where a row may be dragged.
        return null;
    }

}
