/*
 * Sorts client tariffs alphabetically by name with case folded, so for example "economy" and
 * "Economy" compare as equal.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

/**
 * Orders client tariffs by name, ignoring case.
 */
class TariffComparator implements Comparator<WS_ClientTariff> {
    final AWorkFreeRide activity;

    TariffComparator(AWorkFreeRide activity) {
        this.activity = activity;
    }

    @Override
    public int compare(WS_ClientTariff t1, WS_ClientTariff t2) {
        // toLowerCase uses the default locale, and both names are lowered before the ordinary
        // string comparison.
        return t1.name.toLowerCase().compareTo(t2.name.toLowerCase());
    }
}
