/*
 * Sends the CityGuide app a "cgcmd setroute" command as an ACTION_SEND intent. A single clicked
 * address gives a one-point route; when no address is given, the whole list becomes a multi-point
 * route. If the app is missing, its market page opens instead. Any exception in the launch step
 * shows a toast, while building the route text runs outside that guard.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public class CityGuideNavigator {

    public static void openCityGuide(RouteAddress addressRowClick, List<RouteAddress> routeAddresses, Context context){
        if (!NaviDialogHelper.isPackageInstalled("cityguide.probki.net")){
            NaviDialogHelper.openMarket("cityguide.probki.net", context);
            return;
        }

        String goTo = null;

        if (addressRowClick != null) {

            WS_AddressPoint addressPoint = addressRowClick.getPoint();

            if (addressPoint == null) return;

            WS_AddressPoint.GjPoint gjPoint = addressPoint.point;

            // Element 1 is written before element 0, the same order GoogleMapsNavigator passes as
            // lat then lng. The leading "1" is the point count, e.g. "1 41.3 69.2".
            goTo = "1 " + gjPoint.coordinates[1] + " " + gjPoint.coordinates[0];

        } else if (routeAddresses != null) {

            StringBuilder sb = new StringBuilder();

            for (RouteAddress routeAddress : routeAddresses) {

                // Each entry's getPoint() must be non-null. The list that NaviRowClickListener
                // passes in was already filtered for that by NaviDialogHelper.
                WS_AddressPoint.GjPoint point = routeAddress.getPoint().point;

                sb.append(" ");
                sb.append(point.coordinates[1]);
                sb.append(" ");
                sb.append(point.coordinates[0]);
            }
            // The point count leads because every loop pass prepends a space, e.g. two points give
            // "2 lat1 lng1 lat2 lng2".
            goTo = routeAddresses.size() + sb.toString();
        }

        try {
            int mode = ServiceLocator.getFileStore().getNaviIndex();

            String[] nameList = context.getResources().getStringArray(R.array.navilistId);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("vnd.android.cursor.item/vnd.net.probki.cityguide.cmd");
            // The target package comes from the navilistId entry at the saved navigator index, not
            // from the package name checked above.
            intent.setPackage(nameList[mode]);
            intent.putExtra(Intent.EXTRA_TEXT, "cgcmd setroute " + goTo);

            context.startActivity(intent);

        } catch (Exception e) {
            Toast.makeText(context, R.string.error_cost_navi, Toast.LENGTH_SHORT).show();
        }
    }

}
