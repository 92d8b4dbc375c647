package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

/**
 * The active plan; null when the driver has none.
 */
public class BusDriverPlansGetActive {
    public WS_ActivationInfo ws_activationInfo;

    public BusDriverPlansGetActive(WS_ActivationInfo ws_activationInfo) { this.ws_activationInfo = ws_activationInfo; }
}
