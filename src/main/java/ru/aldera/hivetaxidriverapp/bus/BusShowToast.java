package ru.aldera.hivetaxidriverapp.bus;

/**
 * Show this text as a toast.
 */
public class BusShowToast {
    public String text;

    public BusShowToast(String text) { this.text = text; }
}
