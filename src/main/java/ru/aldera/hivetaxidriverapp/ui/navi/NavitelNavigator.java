/*
 * Launches the Navitel app toward one route address. navigate opens the market page when the
 * package is absent. Otherwise it requires a non-null item, point and geometry, posting the same
 * error toast for each missing piece and for any exception. openNavitel sends a google.navigation
 * URI with an ll= parameter, pinned to the Navitel package.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public class NavitelNavigator {

    public static void navigate(RouteAddress item, Context context){

        if (!NaviDialogHelper.isPackageInstalled("com.navitel")) {
            NaviDialogHelper.openMarket("com.navitel", context);
            return;
        }

        try {
            if (item == null) {
                App.instance.getBus().post(new BusShowToast(context.getString(R.string.error_cost_navi)));
                return;
            }

            WS_AddressPoint addressPoint = item.getPoint();
            if (addressPoint == null) {
                App.instance.getBus().post(new BusShowToast(context.getString(R.string.error_cost_navi)));
                return;
            }

            WS_AddressPoint.GjPoint gjPoint = addressPoint.point;
            if (gjPoint == null) {
                App.instance.getBus().post(new BusShowToast(context.getString(R.string.error_cost_navi)));
                return;
            }

            // Element 1 is passed as lat and element 0 as lng, the same order GoogleMapsNavigator
            // uses.
            openNavitel(context, gjPoint.coordinates[1], gjPoint.coordinates[0]);

        } catch (Exception e) {
            App.instance.getBus().post(new BusShowToast(context.getString(R.string.error_cost_navi)));
        }

    }

    private static void openNavitel(Context ctx, double lat, double lng) {

        // E.g. lat 41.3 and lng 69.2 give "google.navigation:ll=41.3,69.2".
        String uriString = "google.navigation:ll=" + lat + "," + lng;

        Log.d("errnav", "uri = " + uriString);

        Uri gmmIntentUri = Uri.parse(uriString);
        Intent mapItent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapItent.setPackage("com.navitel");
        // There is no resolveActivity check here, so if nothing handles the intent, startActivity
        // throws and the catch in navigate posts the toast.
        ctx.startActivity(mapItent);

    }

}
