/*
 * Picks one of two resource ids by the stored theme mode, the first in light mode and the second
 * otherwise, and either resolves it to a color int through ContextCompat or returns the chosen id
 * itself.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.support.v4.content.ContextCompat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Resolves resources depending on the current theme
 */
public class ColorUtils {

    public static int getThemeColor(int id, int defValue) {
        return ContextCompat.getColor(App.instance, ServiceLocator.getFileStore().pickByTheme(id, defValue));
    }

    public static int resolveThemeAttr(int id, int defValue) {
        return ServiceLocator.getFileStore().pickByTheme(id, defValue);
    }
}
