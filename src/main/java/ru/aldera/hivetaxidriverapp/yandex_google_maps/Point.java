package ru.aldera.hivetaxidriverapp.yandex_google_maps;

/**
 * Ends the user's map gesture in FGoogleMaps, so the camera follows the car again.
 */
class Point implements Runnable {
    private final FGoogleMaps fragment;

    Point(FGoogleMaps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.userMoving = false;
    }
}
