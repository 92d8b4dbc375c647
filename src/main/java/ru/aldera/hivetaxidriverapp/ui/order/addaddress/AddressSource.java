/*
 * Position-indexed WS_Address data that AddressRecyclerAdapter reads and reorders; getItem may
 * return null.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public abstract class AddressSource {

    public abstract void moveItem(int fromPosition, int toPosition);
    public abstract WS_Address getItem(int position);
    public abstract int getItemCount();
}
