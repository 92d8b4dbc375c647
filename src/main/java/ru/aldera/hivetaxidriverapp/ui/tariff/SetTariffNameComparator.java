/*
 * Orders WS_DriverPlanInfo items by name, ignoring case; the stored FSetTariff reference is not
 * used when comparing.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

class SetTariffNameComparator implements Comparator {
    final FSetTariff tariff;

    SetTariffNameComparator(FSetTariff FSetTariff) {
        this.tariff = FSetTariff;
    }

    @Override
    public int compare(Object p0, Object p1) {
        return compareByName((WS_DriverPlanInfo) p0, (WS_DriverPlanInfo) p1);
    }

    public int compareByName(WS_DriverPlanInfo o1, WS_DriverPlanInfo o2) {
        // Both names are lowercased first, so "Day" and "day" compare as equal (0); a null name
        // throws NullPointerException.
        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
    }
}
