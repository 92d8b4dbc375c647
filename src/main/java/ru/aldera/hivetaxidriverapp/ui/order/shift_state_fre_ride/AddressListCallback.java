/*
 * Contract for storing and reading back one integer list position.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

public interface AddressListCallback {
    void setPosition(int position);
    int getPosition();
}
