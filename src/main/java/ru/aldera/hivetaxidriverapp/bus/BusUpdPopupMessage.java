package ru.aldera.hivetaxidriverapp.bus;

/**
 * New message text for the pop-up on screen.
 */
public class BusUpdPopupMessage {
    public String message;

    public BusUpdPopupMessage(String message) { this.message = message; }
}
