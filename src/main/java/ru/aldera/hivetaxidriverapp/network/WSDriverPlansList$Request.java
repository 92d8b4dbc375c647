/*
 * Builds the DriverPlans.list request (version 1.0), which has no params; its reply is parsed into
 * WSDriverPlansList.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSDriverPlansList$Request extends WSRequest {

    public WSDriverPlansList$Request() {
        super("DriverPlans.list", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSDriverPlansList.class;
    }
}
