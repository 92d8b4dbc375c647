package ru.aldera.hivetaxidriverapp.bus;

/**
 * The work screen changed to this screen.
 */
public class BusWorkScreenChanged {
    public int screen;

    public BusWorkScreenChanged(int screen) { this.screen = screen; }
}
