package ru.aldera.hivetaxidriverapp.yandex_google_maps;

/**
 * Ends the user's touch on the osmdroid map, so location updates move it again.
 */
class TouchResetTask implements Runnable {
    private final FOsmMaps fragment;

    TouchResetTask(FOsmMaps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.userTouching = false;
    }
}
