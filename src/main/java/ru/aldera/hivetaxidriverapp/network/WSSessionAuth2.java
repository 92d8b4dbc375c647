/*
 * Sends the session authorization request and, on success, loads the driver's profile, shift and
 * cars into the shared settings store and starts the follow-up requests. request sets the
 * connector state to 4 before sending; initWSrest sets it to 5 once a result arrives.
 * WSSessionAuthTime.handle calls request after storing server time in the same config that
 * supplies the signature's datetime.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusWSSessionAuth2;
import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.util.AppUtils;
import ru.aldera.hivetaxidriverapp.util.CategoryIcons;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;

public class WSSessionAuth2 extends WSMessage  {
    public static void request()  {
        ServiceLocator.getWsConnector().setConnectionState(4);
        ServiceLocator.getWsConnector().sendRequest(new WSSessionAuth2$Request());
    }

    @SerializedName("result")
    WSSessionAuth2$Result result;

    @Override
    public void handle() {
        // Error -40603 short-circuits handling: the app is marked initialized and a forced
        // new-version notice is posted, with no PIN result and no base handling.
        if(error != null && error.code == -40603) {
            AppUtils.initialized = true;
            App.instance.getBus().post(new BusNewVersionAvailable("", true));
            return;
        }
        // The PIN validation result is posted with whatever error arrived, before base handling
        // runs.
        App.instance.getBus().post(new BusFValidatePin(error));
        super.handle();
        // Without a result nothing is loaded, and the connection state stays at 4.
        if(result == null) return;
        initWSrest();
    }

    private void initWSrest() {
        // The three order views are requested first. Each call overwrites
        // WSSetOrdersViewApply.typeOrder, so only the TYPE_CURRENT call can carry radar filters.
        WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_CURRENT);
        WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_PREORDERS);
        WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_ASSIGNED);
        // A second PIN post, with a null error, reports success.
        App.instance.getBus().post(new BusFValidatePin(null));
        ServiceLocator.getWsConnector().setConnectionState(5);

        //careful: if no employee - no app
        DriverState driverState = ServiceLocator.getSettingsStore();
        driverState.driverId = result.employee.id;
        driverState.firstName = result.employee.fullName;
        if(result.employee.middleName != null) driverState.email = result.employee.middleName;
        driverState.lastName = result.employee.lastName;
        driverState.phone = result.employee.firstName;
        driverState.lastOrderTime = result.employee.gender;
        driverState.driverCode  = result.organization;
        // Without an open shift, the placeholder call sign and state -1 are stored, and
        // selectedCarId is not overwritten.
        if(result.shift != null) {
            driverState.state = result.shift.status;
            driverState.selectedCarId = result.shift.carId;
            driverState.deviceToken = result.shift.callSign;
        } else {
            driverState.deviceToken = CategoryIcons.PLACEHOLDER;
            driverState.state = -1;
        }
        // Cars from every department are added through addCar. Departments and each cars list are
        // iterated without null checks, so both must be present.
        for (WS_DriverDeparmentDto c : result.departments)
            for(WS_Car car : c.cars)
                ServiceLocator.getSettingsStore().addCar(car);
        driverState.contacts = result.contacts;

        // Balance and radius requests start only after the state is filled, and then listeners are
        // told that authorization finished and driver info changed.
        WSAccountGetBalance.request();
        WSAutoOfferSetMaxRadius.request();
        App.instance.getBus().post(new BusWSSessionAuth2());
        App.instance.getBus().post(new BusDriverInfoChanged());
    }
}
