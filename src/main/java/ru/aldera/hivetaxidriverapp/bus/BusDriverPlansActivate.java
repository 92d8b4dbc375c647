package ru.aldera.hivetaxidriverapp.bus;

/**
 * Successful reply to a plan activation, with the raw result.
 */
public class BusDriverPlansActivate {
    public String result;

    public BusDriverPlansActivate(String result) { this.result = result; }
}
