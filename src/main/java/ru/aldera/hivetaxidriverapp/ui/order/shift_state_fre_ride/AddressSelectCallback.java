/*
 * Contract that receives a chosen WS_Address and supplies current address text.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public interface AddressSelectCallback {
    void onAddressSelected(WS_Address address);
    String getAddressText();
}
