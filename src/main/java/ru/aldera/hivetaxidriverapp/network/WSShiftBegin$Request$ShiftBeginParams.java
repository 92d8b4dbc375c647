/*
 * Sends the car selected in the settings store as the car for the new shift. selectedCarId is read
 * when the params are built, so it must be set before then.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSShiftBegin$Request$ShiftBeginParams extends WSRequest$Params {
    @SerializedName("carId")
    public long carId;

    public WSShiftBegin$Request$ShiftBeginParams() {
        carId = ServiceLocator.getSettingsStore().selectedCarId;
    }
}
