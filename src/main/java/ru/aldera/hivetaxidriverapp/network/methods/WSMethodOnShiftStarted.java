/*
 * Records a started shift in the shared driver state. The car id and status id come from the
 * WS_Shift params. The call sign of a department whose car list holds that car id is stored as
 * deviceToken before BusDriverInfoChanged is posted.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_Shift;

public class WSMethodOnShiftStarted extends WSMessage {

    @SerializedName("params")
    WS_Shift params;

    @Override public void handle() {
        super.handle();
        DriverState driver = ServiceLocator.getSettingsStore();
        driver.selectedCarId = params.carId; //Сохраняем ID выбранной машины
        driver.state = params.statusId;
        // The break leaves only the inner car loop, so later departments are still scanned; the
        // last matching department's call sign wins, and with no match deviceToken keeps its old
        // value.
        for(WS_DriverDeparmentDto dep : driver.departmentsById.values()) {
            for(WS_Car car : dep.cars) {
                if(car.id == params.carId) {
                    driver.deviceToken = dep.callSign; //Сохраняем позывной выбранной машины
                    break;
                }
            }
        }
        App.instance.getBus().post(new BusDriverInfoChanged());
    }
}
