/*
 * Event payload wrapping one ServerError, stored as given, so null passes through to subscribers.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class BusFValidatePin {
    public ServerError error;

    public BusFValidatePin(ServerError error) {
        this.error = error;
    }
}
