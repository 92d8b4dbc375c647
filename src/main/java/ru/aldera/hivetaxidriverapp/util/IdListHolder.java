/*
 * Holds a list of Long ids in a public field; the list passed in is stored as is, not copied.
 */
package ru.aldera.hivetaxidriverapp.util;

import java.util.ArrayList;

class IdListHolder {
    public ArrayList<Long> ids;

    public IdListHolder(ArrayList<Long> ids) {
        this.ids = ids;
    }
}
