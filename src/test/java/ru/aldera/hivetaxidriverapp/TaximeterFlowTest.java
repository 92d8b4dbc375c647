/*
 * Checks the app's fare for a GPS-metered trip against the tariff library's own total, with both
 * priced from one tariff parsed from JSON. setUp clears the TaximeterManager singleton through
 * reflection, parses the tariff, loads the city polygon into the tariff repository and builds a
 * TripFare that starts inside that polygon. The first test feeds fixes to a Taximeter2 and
 * compares its mileage and total with libraryTotal for the same metres and time. The second test
 * compares two library totals, from tariffs parsed with and without transferTypeId.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.MobileTaximeterInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.taximeter.Taximeter2;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;

/** The app's taximeter (Taximeter2 over GPS points) against the tariff library. */
@RunWith(RobolectricTestRunner.class)
public class TaximeterFlowTest {
    /** Base 8000; 2 km and 5 min included; 1500 a km, 300 a minute; rounded to 0.1 km, 1 min and 100. */
    static final String ITEMS = "[{\"typeId\":1,\"fixed\":8000},{\"typeId\":2,\"fixed\":2},{\"typeId\":3,\"fixed\":5},"
            + "{\"typeId\":4,\"intervals\":[{\"threshold\":0,\"value\":1500}]},{\"typeId\":5,\"fixed\":300},"
            + "{\"typeId\":7,\"fixed\":0.1},{\"typeId\":8,\"fixed\":1},{\"typeId\":9,\"fixed\":100}]";
    /**
     * ITEMS appears twice: at the top level, and inside a condition whose props carry id 7 for
     * polygon 3. The first test expects tariff.geolocationId to be 7 after metering, and
     * libraryTotal passes 7 to the library.
     */
    static final String TARIFF = "{\"id\":1,\"typeId\":2,\"calcTypeId\":1,\"transferTypeId\":0,\"items\":" + ITEMS
            + ",\"options\":[],\"conditions\":[{\"props\":{\"id\":7,\"polygonId\":3,\"priority\":1,\"name\":\"City\"},\"items\":"
            + ITEMS + ",\"calcTypeId\":1}]}";
    /** Polygon 3 around the city, as Tariff.getGeometry gives it. */
    static final String CITY = "[{\"properties\":{\"polygonId\":3,\"priority\":1},\"geometry\":{\"coordinates\":"
            + "[[[69.1,41.2],[69.5,41.2],[69.5,41.5],[69.1,41.5],[69.1,41.2]]]}}]";

    TripFare trip;
    WS_TariffDTO tariff;

    @Before
    public void setUp() throws Exception {
        // The host is not stored; it is only constructed, against the shared server's host and
        // port.
        new AppHost(AppHost.server().hostPort());
        // The static instance field is set to null through reflection, so TaximeterManager state
        // from an earlier test in the same JVM is not carried into this one.
        Field instance = TaximeterManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        tariff = new Gson().fromJson(TARIFF, WS_TariffDTO.class);
        // The start point (69.2797, 41.3111) and every later fix, up to latitude 41.3111 + 58 *
        // 0.001 = 41.3691, lie inside polygon 3's square of 69.1–69.5 by 41.2–41.5.
        ServiceLocator.getSettingsStore().tariffRepository.loadPolygons(new Gson().fromJson(CITY,
                new TypeToken<List<WS_GeometryRequestResult>>() { }.getType()));
        // Longitude comes before latitude, the same order as the coordinates in CITY.
        trip = new TripFare("Amir Temur Avenue, 1", 0, new WS_AddressPoint.GjPoint(69.2797f, 41.3111f));
        trip.idSuffix = 5001;
        trip.primaryTariff = tariff;
        trip.tariff = new Gson().fromJson("{\"id\":1,\"shortName\":\"Standard\",\"typeId\":2}", WS_Tariff.class);
        // The starting check holds only the 8000 base fare and is marked incomplete.
        trip.tariffCheck = new Gson().fromJson("{\"total\":8000,\"complete\":false,\"details\":[{\"id\":1,\"value\":8000,\"units\":0,\"optional\":false}]}", WS_TariffCheck.class);
    }

    /**
     * Only latitude and time vary, so consecutive fixes move straight north. The 5 m accuracy is
     * the same for every fix.
     */
    static Location fix(double lat, long time) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(69.2797);
        l.setAccuracy(5);
        l.setTime(time);
        return l;
    }

    /** The library's total for the given metres and milliseconds, from the same tariff. */
    private double libraryTotal(long metres, long millis) {
        // Each call builds a fresh library taximeter (ts.one) and state (ts.two), so one total
        // never depends on an earlier call.
        Tuple ts = MobileTaximeterInitializer.getInitializer(tariff, trip.tariffCheck, false).initialize();
        TaximeterFsmState s = ((TaximeterFsmStateBuilder) ts.two).build();
        // Passes geolocation 7, the condition's id, and gives the same metres and the same
        // milliseconds for both argument pairs.
        return ((Taximeter) ts.one).trackDistanceAndTime(s, 7, metres, metres, millis, millis).getTotalAmount().doubleValue();
    }

    @Test
    public void drivenTrackGivesTheLibrarysTotalForTheSameDistanceAndTime() {
        // The app's start and end times are both pinned to t0, the moment the meter is registered.
        long t0 = System.currentTimeMillis();
        App.instance.setStartTime(t0);
        App.instance.setEndTime(t0);
        Taximeter2 meter = (Taximeter2) trip.registerRate(tariff, trip.getTitle());
        // 58 fixes 10 s apart, 0.001 degrees (about 111 m) north each: 6.3 km in 9 minutes 50 s.
        for (int i = 1; i <= 58; i++) meter.onLocation(fix(41.3111 + i * 0.001, t0 + i * 10000L));
        // The fare is calculated at t0 + 590000 ms, which is 9 min 50 s, ten seconds after the
        // last fix at t0 + 580000.
        TariffCalculation ride = meter.calculate(trip, t0 + 590000L);

        // The elapsed time is the calculation time minus the start time: 590000 ms.
        assertEquals(590000L, ride.config.elapsedTime);
        assertEquals(7, tariff.geolocationId);
        // The first fix starts the track: 57 legs of 111.2 m, each counted in whole metres.
        assertEquals(6340, ride.getMileage(), 1);
        // The library is given 57 * 111 = 6327 metres and the same 590000 ms, and the two totals
        // must match exactly.
        assertEquals(libraryTotal(57 * 111, 590000L), ride.fsmState.getTotalAmount().doubleValue(), 0);
        // 8000 + 4.4 km * 1500 + 5 min * 300, in steps of 100
        assertEquals(16100, ride.getTotalCost().doubleValue(), 0);
    }

    @Test
    public void aTariffWithoutATransferTypeIsPricedAsAPlainTrip() {
        // The baseline total comes from the tariff parsed in setUp. libraryTotal reads the tariff
        // field, so reassigning that field on the next line changes what the second call prices.
        double total = libraryTotal(6000, 600000L);
        // Deleting the key leaves transferTypeId at whatever Gson gives a field that is absent
        // from the JSON.
        tariff = new Gson().fromJson(TARIFF.replace("\"transferTypeId\":0,", ""), WS_TariffDTO.class);
        assertEquals(total, libraryTotal(6000, 600000L), 0);
    }
}
