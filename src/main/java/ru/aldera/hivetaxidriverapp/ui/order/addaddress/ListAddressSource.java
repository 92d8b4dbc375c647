/*
 * AddressSource backed by a list supplied by the caller; moveItem reorders that list in place, so
 * the caller sees the new order.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class ListAddressSource extends AddressSource {

    public ListAddressSource(List<WS_Address> addressSource) {
        this.addresses = addressSource;
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Clamps like the adapter: a target of 0 becomes 1, and a move onto the last index is
        // refused. Example with 5 items: moving 2 to 4 does nothing.
        if (toPosition==0) toPosition = 1;
        if (fromPosition != toPosition && toPosition != getItemCount()-1) {
            WS_Address elem = addresses.remove(fromPosition);
            addresses.add(toPosition,elem);
        }
    }

    @Override
    public WS_Address getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public List<WS_Address> addresses;

}
