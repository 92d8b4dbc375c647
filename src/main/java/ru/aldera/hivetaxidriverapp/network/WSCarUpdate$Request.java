/*
 * Car.update call at version 1.0 that sends carId, optionId and a boolean state for one car
 * option; WSCarUpdate is its handler class.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSCarUpdate$Request extends WSRequest {

    /**
     * Both ids are long and sit side by side, so the compiler cannot catch them swapped; carId
     * must come first.
     */
    public WSCarUpdate$Request(long carId, long optionId, boolean state) {
        super("Car.update", "1.0");
        params = new RParams(carId, optionId, state);
    }

    @Override
    public Class getHandlerClass() {
        return WSCarUpdate.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("carId")
        long carId;
        @SerializedName("optionId")
        long optionId;
        @SerializedName("state")
        boolean state;

        RParams(long carId, long optionId, boolean state) {
            this.carId = carId;
            this.optionId = optionId;
            this.state = state;
        }
    }
}
