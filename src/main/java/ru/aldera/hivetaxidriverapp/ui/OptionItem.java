package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;

/**
 * One car option as shown on the options screen, with the server option it came from; changed
 * marks an option the driver has toggled.
 */
class OptionItem {
    final long id;
    final String name;
    boolean state;
    final boolean mutable;
    final WS_CarOption carOption;
    boolean changed;

    OptionItem(long id, String name, boolean state, Boolean mutable, WS_CarOption carOption) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.mutable = Boolean.TRUE.equals(mutable);
        this.carOption = carOption;
    }
}
