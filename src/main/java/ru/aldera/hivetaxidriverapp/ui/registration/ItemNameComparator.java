/*
 * Orders regions by their name for sorting.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.ui.registration.c.Region;

class ItemNameComparator implements Comparator { // сортировка списка
    final Step1LoadCallback owner;

    ItemNameComparator(Step1LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((Region) o1, (Region) o2);
    }

    public int compareByName(Region o1, Region o2) {
        // String.compareTo compares UTF-16 code units, so uppercase sorts before lowercase: "Zed"
        // comes before "abc".
        return o1.name.compareTo(o2.name);
    }
}
