/*
 * Accepts an order offer by its string uid. The reply hides progress, clears the locally held
 * active order and, on success, posts a status result for listeners.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

public class WSOrderOfferAccept extends WSMessage {

    public static void request(String orderUid) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderOfferAccept$Request(orderUid));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();

        // The active order is cleared whether or not the server reported an error.
        ServiceLocator.getSettingsStore().orderRepository.clearActiveOrder();

        if (error == null)
            App.instance.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
    }
}
