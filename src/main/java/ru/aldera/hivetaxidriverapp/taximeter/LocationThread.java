package ru.aldera.hivetaxidriverapp.taximeter;

import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;

/**
 * Hands one location fix to the taximeter off the main thread.
 */
class LocationThread extends Thread {
    final Taximeter2 taximeter;
    final BusGPSLocation event;

    LocationThread(Taximeter2 taximeter, BusGPSLocation event) {
        this.taximeter = taximeter;
        this.event = event;
    }

    @Override
    public void run() {
        taximeter.onLocation(event.location);
    }
}
