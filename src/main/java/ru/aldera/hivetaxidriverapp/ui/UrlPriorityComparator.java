/*
 * Compares central connection URLs by their prio field so that a sort puts larger values before
 * smaller ones.
 */
package ru.aldera.hivetaxidriverapp.ui;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

class UrlPriorityComparator implements Comparator {
    final ActivityStartHivetaxiDriverapp activity;

    UrlPriorityComparator(ActivityStartHivetaxiDriverapp activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object x, Object y) {
        // Both arguments are cast to URL, so comparing objects of any other type throws
        // ClassCastException.
        return comparePriority((CentralConnectionsResult.URL) x, (CentralConnectionsResult.URL) y);
    }

    // Higher priority first
    public int comparePriority(CentralConnectionsResult.URL obj1, CentralConnectionsResult.URL obj2) {
        // For example, prio 5 against 3 returns -1, so 5 sorts ahead; equal prio gives 0, which
        // keeps the original order in a stable sort such as Collections.sort.
        if (obj1.prio > obj2.prio) {
            return -1;
        } else if (obj1.prio < obj2.prio) {
            return 1;
        } else {
            return 0;
        }
    }
}
