package ru.aldera.hivetaxidriverapp.bus;

/**
 * Reply to a car option change; isError is true when the server reported an error.
 */
public class BusCarOptionUpdated {
    public boolean isError;

    public BusCarOptionUpdated(boolean isError) { this.isError = isError; }
}
