/*
 * Event payload carrying one WS_Address result, stored by reference exactly as passed, so a null
 * address reaches subscribers unchanged.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Результат получения адреса через сервис
 */
public class BusFetchAddressIntentService {
    public WS_Address wsAddress;

    public BusFetchAddressIntentService(WS_Address wsAddress) {
        this.wsAddress = wsAddress;
    }
}
