/*
 * Holds the driver's session data in public fields and owns one instance each of the order,
 * config, radar settings and geometry objects. Cars are kept in a concurrent map keyed by car id.
 * getCars returns a fresh list snapshot, and getSelectedCar resolves selectedCarId against the
 * map. applyTariffs writes tariffs onto the assigned orders of one tariff mode, then asks the
 * settings store's tariff repository for each tariff's geometry.
 */
package ru.aldera.hivetaxidriverapp.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.geometry.GeometryIndex;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

public class DriverState {

    public String deviceToken;
    public String phone;
    public final ConcurrentHashMap<Long, WS_DriverDeparmentDto> departmentsById = new ConcurrentHashMap<>();
    public String driverCode;
    public long selectedCarId;
    public OrderManager orderRepository = new OrderManager();
    public AppConfig config = new AppConfig();
    public RadarSettingsStorage stateStore = new RadarSettingsStorage();
    public GeometryIndex tariffRepository = new GeometryIndex();
    public float balance;
    public List<WS_ClientTariff> clientTariffs;
    public WS_ActivationInfo activationInfo;
    public int counter = 0;
    public int totalCount = 0;
    public String email;
    public String firstName;
    public String lastName;
    public long lastOrderTime;
    public long lastUpdateTime;
    public long driverId = -1;
    public WS_DriverPlanInfo planInfo;
    /**
     * Starts at 0, so hasState is true until state is explicitly set to -1.
     */
    public int state;
    public boolean isOnline = false;
    public boolean isBusy = false;
    /**
     * When set, an empty current-orders list still replaces the rows on screen.
     */
    public boolean forceOrdersUpdate = false;
    private ConcurrentHashMap<Long, WS_Car> carsById = new ConcurrentHashMap<>();

    public List<WS_Car> getCars() {
        // A copy is returned, so callers can change the list without affecting the map; order
        // follows the map's iteration, not insertion.
        List<WS_Car> result = new ArrayList<>(carsById.size());
        result.addAll(carsById.values());
        return result;
    }

    public void addCar(WS_Car car) {
        // A car with an existing id replaces the earlier entry.
        carsById.put(car.id, car);
    }

    public WS_Car getSelectedCar() {
        // Null when no stored car has selectedCarId; the field defaults to 0.
        return carsById.get(selectedCarId);
    }

    public boolean hasState() {
        return state != -1;
    }

    public final WS_StandsPosition standsPosition = new WS_StandsPosition();
     public List<WS_Contact> contacts;

    public void applyTariffs(WS_TariffDTO primaryTariff, WS_TariffDTO secondaryTariff, int tariffMode, Boolean flag) {
        for (TripFare order : orderRepository.getAssignedOrders()) {
            // Only orders whose tariffMode equals the argument change; the secondary tariff is
            // flagged isContr only if at least one order matches.
            if (order.tariffMode == tariffMode) {
                if (secondaryTariff != null)
                    secondaryTariff.isContr = true;
                order.primaryTariff = primaryTariff;
                order.secondaryTariff = secondaryTariff;
                // A null flag counts as false.
                order.useContinuation = flag != null && flag;
            }
        }

        // Geometry is requested for each non-null tariff even when no order matched, through the
        // store returned by ServiceLocator.getSettingsStore() rather than this object's
        // tariffRepository field.
        if (primaryTariff != null)
                        ServiceLocator.getSettingsStore().tariffRepository.requestGeometry(primaryTariff.id);

        if (secondaryTariff != null)
                        ServiceLocator.getSettingsStore().tariffRepository.requestGeometry(secondaryTariff.id);
    }
}
