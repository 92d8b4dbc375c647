package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

/**
 * The server activated a driver plan.
 */
public class BusDriverPlansActivated {
    public WS_ActivationInfo result;

    public BusDriverPlansActivated(WS_ActivationInfo result) { this.result = result; }
}
