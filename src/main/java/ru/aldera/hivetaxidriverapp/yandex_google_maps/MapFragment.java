package ru.aldera.hivetaxidriverapp.yandex_google_maps;

/**
 * What a host may ask of the map fragment it holds.
 */
public interface MapFragment {

    /**
     * Requests the road route through the planned points again and redraws it.
     */
    void updateRoute();
}
