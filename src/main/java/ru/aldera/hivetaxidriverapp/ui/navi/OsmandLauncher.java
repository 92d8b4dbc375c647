/*
 * Starts OsmAnd navigation from the device's current location to a route address, or opens the
 * market page when OsmAnd is absent. navigateOsmand checks its inputs, startNavigation packs the
 * trip into an OsmandIntent's parameters, and launchIntent turns that into an ACTION_VIEW intent.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class OsmandLauncher {

    /**
     * Coordinates are sent as decimal strings from String.valueOf. type becomes the profile
     * parameter, and force is sent as true or false.
     */
    private static void startNavigation(String from_desk, double from_lat, double from_lon, String to_desk, double to_lat,
               double to_lon, String type,  boolean force, Context ctx) {
        Map<String, String> map = new HashMap<>();
        map.put("start_lat", String.valueOf(from_lat));
        map.put("start_lon", String.valueOf(from_lon));
        map.put("start_name", from_desk);
        map.put("dest_lat", String.valueOf(to_lat));
        map.put("dest_lon", String.valueOf(to_lon));
        map.put("dest_name", to_desk);
        map.put("profile", type);
        map.put("force", String.valueOf(force));
        launchIntent(new OsmandIntent("navigate").setParams(map), ctx);
    }


    private static void launchIntent(OsmandIntent intent, Context ctx) {
        Uri data = intent.getUri();
        Intent intentOpenMaps = new Intent(Intent.ACTION_VIEW, data);
        // getFlags is 0 unless set on the OsmandIntent, and adding 0 leaves the intent's flags
        // unchanged.
        intentOpenMaps.addFlags(intent.getFlags());
        Map<String, String> ex = intent.getExtras();
        if (ex != null) {
            for (String k : ex.keySet()) {
                intentOpenMaps.putExtra(k, ex.get(k));
            }
        }

        ctx.startActivity(intentOpenMaps);
    }


    public static void navigateOsmand(RouteAddress routeAddress, Context ctx){
        // When OsmAnd is missing, only the market is opened and no navigation is attempted.
        if(!NaviDialogHelper.isPackageInstalled("net.osmand")){
            NaviDialogHelper.openMarket("net.osmand", ctx);
            return;
        }

        if (routeAddress == null) return;



        try {

            WS_AddressPoint p = routeAddress.getPoint();
            if (p == null) return;
            WS_AddressPoint.GjPoint gjPoint = p.point;
            if (gjPoint == null) return;

            // Without a current location fix there is no start point, so the call does nothing.
            Location location = ServiceLocator.getLocation();

            if (location == null) return;


            // Index 1 of coordinates is passed as latitude and index 0 as longitude.
            startNavigation(ctx.getString(R.string.you), location.getLatitude(), location.getLongitude(),  routeAddress.getName(),
                    gjPoint.coordinates[1], gjPoint.coordinates[0], "osrm_car", false, ctx);
        } catch (Exception ex){
            Log.e("hjhjhj", "errr=" + ex.getMessage(), ex);
            Toast.makeText(ctx, R.string.error_cost_navi, Toast.LENGTH_SHORT).show();
        }
    }
}
