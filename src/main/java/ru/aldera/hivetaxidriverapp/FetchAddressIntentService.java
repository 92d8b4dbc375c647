/*
 * Reverse-geocodes one coordinate per intent on the IntentService worker thread and posts the
 * result on the app bus. Each intent carries "lat" and "lon" doubles. Geocoder is asked for a
 * single address in the default locale, which is logged field by field. Street and house number
 * then become the text of a WS_Address. The result is null only when no address is returned or the
 * lookup fails with an I/O error.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.bus.BusFetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class FetchAddressIntentService extends IntentService {
    /**
     * Tag for the service's lifecycle and failure logs; the detailed address dump uses its own
     * tag.
     */
    private final String logTag;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
        logTag = "IntentServiceLogs";
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag, "onCreate");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(logTag, "onHandleIntent");
        if (intent != null) {

            // Both extras default to 0.0 when absent; the longitude key is "lon", not "lng".
            double lat =  intent.getDoubleExtra("lat", 0d);
            double lng =  intent.getDoubleExtra("lon", 0d);
            Geocoder geocoder;

            Locale locale = Locale.getDefault();

            List<Address> listAddresses = null;
            WS_Address found = null;
            geocoder = new Geocoder(this,locale);
            LatLng curLatLang = new LatLng(lat, lng);

            try {
                // getFromLocation blocks on network I/O, which is acceptable because
                // onHandleIntent runs off the main thread. It throws IOException when the
                // geocoding service is unavailable.
                listAddresses = geocoder.getFromLocation(lat, lng,
                        1);

                if (listAddresses != null && listAddresses.size() != 0) {

                    Address returnedAddress = listAddresses.get(0);

                    StringBuilder strAddress  = new StringBuilder("Адрес сформированный гуглом:\n" +
                            "returnedAddress.getAddressLine(0)" + "\n");
                    for (int i=0;i<returnedAddress.getMaxAddressLineIndex(); i++) {
                        strAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }

                    // Logs every address field under the "testadd" tag.
                    Log.d("testadd", "Адрес сформированный гуглом \n" +
                            "returnedAddress.getAddressLine(0):\n" + strAddress.toString() +"\n" +
                            " getAdminArea: " + returnedAddress.getAdminArea() + "\n" +
                            " getCountryCode: " + returnedAddress.getCountryCode() +"\n" +
                            " getCountryName: " + returnedAddress.getCountryName() +"\n" +
                            " getFeatureName: " + returnedAddress.getFeatureName() +"\n" +
                            " getLocality: " + returnedAddress.getLocality() + "\n" +
                            " getPhone: " + returnedAddress.getPhone() + "\n" +
                            " getPostalCode: " + returnedAddress.getPostalCode() + "\n" +
                            " getPremises: " + returnedAddress.getPremises() +"\n" +
                            " getSubAdminArea: " + returnedAddress.getSubAdminArea() + "\n" +
                            " getSubLocality: " + returnedAddress.getSubLocality() + "\n" +
                            " getThoroughfare: " + returnedAddress.getThoroughfare() +  "\n" +
                            " getSubThoroughfare: " + returnedAddress.getSubThoroughfare() + "\n" +
                            " getLocale: " + returnedAddress.getLocale() + "\n");

                    // Example: thoroughfare "Main St" and subthoroughfare "12" give "Main St, 12",
                    // while only "12" gives ", 12". With neither, the text stays empty and is
                    // still wrapped in a WS_Address with the coordinates.
                    String addressStr = "";
                    if (returnedAddress.getThoroughfare() != null || returnedAddress.getSubThoroughfare() != null)
                        addressStr = (returnedAddress.getThoroughfare() == null ? "" : returnedAddress.getThoroughfare())
                                + (returnedAddress.getSubThoroughfare() == null ? "" : ", "+ returnedAddress.getSubThoroughfare());
                    found = new WS_Address(curLatLang, addressStr);


                } else {
                    Log.d(logTag, "Нет адресов!");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(logTag, "Не могу получить адрес!");
            }

            // Posted whether or not the lookup succeeded (with no address when it did not), so
            // subscribers always get exactly one event per handled intent.
            App.instance.getBus().post(new BusFetchAddressIntentService(found));
        }

    }
}
