/*
 * Orders tariff options alphabetically by name, ignoring case.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;

class TariffOptionComparator implements Comparator {
    final FFreeRideOptions fragment;

    TariffOptionComparator(FFreeRideOptions fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // As a raw Comparator it casts both arguments, so an element that is not a
        // WS_ClientTariffOption throws ClassCastException.
        return compareOptions((WS_ClientTariffOption) o1, (WS_ClientTariffOption) o2);
    }

    public int compareOptions(WS_ClientTariffOption x, WS_ClientTariffOption y) {
        // Lowercasing both names makes "Child seat" and "child seat" compare as equal.
        return x.getName().toLowerCase().compareTo(y.getName().toLowerCase());
    }


}
