/*
 * Event payload carrying one text string, set through the constructor and read directly.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusDriverPlansGetActiveTesr {
    public String text;

    public BusDriverPlansGetActiveTesr(String text) { this.text = text;}
}
