/*
 * Pairs a list position with a locale key and looks up the key's display name in the file store on
 * every getLabel call, with no caching.
 */
package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class LabelEntry {
    int position;
    String key;

    public LabelEntry(int id, String text) {
        position = id;
        key = text;
    }

    public String getLabel() {
        return ServiceLocator.getFileStore().getLocaleDisplayName(key);
    }
}
