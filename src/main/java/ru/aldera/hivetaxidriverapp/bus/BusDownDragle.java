/*
 * Event payload carrying one boolean flag, isDown, set through the constructor.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusDownDragle {
    public boolean isDown;

    public BusDownDragle(boolean isDown) { this.isDown = isDown; }
}
