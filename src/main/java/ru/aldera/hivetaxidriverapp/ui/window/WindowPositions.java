/*
 * Holds window positions in a map keyed by string, which Gson serializes under the name
 * arrayMapWindowPos.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.support.v4.util.ArrayMap;

import com.google.gson.annotations.SerializedName;

/**
 * Класс для хранения данных о местоположении окон.
 */
public class WindowPositions {

    @SerializedName("arrayMapWindowPos")
    private ArrayMap<String, WindowPosition> positions;

    public WindowPositions(ArrayMap<String, WindowPosition> positions) {
        this.positions = positions;
    }

    /**
     * Creates an empty map when none was set, so callers never get null.
     */
    public ArrayMap<String, WindowPosition> getPositions() {
        if (positions == null) {
            positions = new ArrayMap<>();
        }
        return positions;
    }
}
