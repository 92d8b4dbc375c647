package ru.aldera.hivetaxidriverapp.yandex_google_maps;

/**
 * Reports the osmdroid map's settled centre to the host.
 */
class CenterUpdateTask implements Runnable {
    private final FOsmMaps fragment;

    CenterUpdateTask(FOsmMaps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isVisible()) {
            return;
        }
        fragment.getMapHost().onMapCenterChanged(fragment.center);
    }
}
