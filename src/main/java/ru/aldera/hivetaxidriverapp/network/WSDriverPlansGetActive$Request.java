/*
 * Builds the DriverPlans.getActive request (version 1.0), which has no params; its reply is parsed
 * into WSDriverPlansGetActive.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSDriverPlansGetActive$Request extends WSRequest {

    public WSDriverPlansGetActive$Request() {
        super("DriverPlans.getActive", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSDriverPlansGetActive.class;
    }
}
