/*
 * Orders WS_DriverPlanInfo items alphabetically by name, ignoring case, by lowercasing both names
 * before comparing them; the stored activity reference plays no part in the comparison.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

 class EditPlanNameComparator implements Comparator {
    final FEditPlanActiv activity;

    EditPlanNameComparator(FEditPlanActiv FEditPlanActiv) {
        this.activity = FEditPlanActiv;
    }

    @Override
    public int compare(Object p0, Object p1) {
        return compareByName((WS_DriverPlanInfo) p0, (WS_DriverPlanInfo) p1);
    }

    public int compareByName(WS_DriverPlanInfo o1, WS_DriverPlanInfo o2) {
        // "Alpha" versus "beta" gives a negative result, so "Alpha" sorts first; a null name
        // throws NullPointerException.
        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
    }
}
