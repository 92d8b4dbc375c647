/*
 * Builds the Order.view.apply request by wrapping the view name in a
 * WSSetOrdersViewApply$Request$OrdersViewApply params object; the reply goes to
 * WSSetOrdersViewApply.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSetOrdersViewApply$Request extends WSRequest {

    public WSSetOrdersViewApply$Request(String name) {
        super("Order.view.apply", "1.0");
        params = new WSSetOrdersViewApply$Request$OrdersViewApply(name);
    }

    @Override
    public Class getHandlerClass() {
        return WSSetOrdersViewApply.class;
    }
}
