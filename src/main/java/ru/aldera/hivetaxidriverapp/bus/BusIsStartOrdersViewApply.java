package ru.aldera.hivetaxidriverapp.bus;

/**
 * Whether the orders view subscription is running.
 */
public class BusIsStartOrdersViewApply {
    public boolean isStart;

    public BusIsStartOrdersViewApply(boolean isStart) { this.isStart = isStart; }
}
