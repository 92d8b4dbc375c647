package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

/**
 * The server deactivated a driver plan.
 */
public class BusDriverPlansDeactivated {
    public WS_ActivationInfo result;

    public BusDriverPlansDeactivated(WS_ActivationInfo result) { this.result = result; }
}
