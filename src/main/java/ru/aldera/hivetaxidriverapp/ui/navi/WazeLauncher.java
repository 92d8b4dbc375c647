/*
 * Opens Waze navigation to a route address's point through a waze URI, and falls back to the store
 * page when Waze is missing or cannot handle it.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public class WazeLauncher {

    public static void navigateWaze(RouteAddress routeAddress, Context ctx){
        if(!NaviDialogHelper.isPackageInstalled("com.waze")){
            NaviDialogHelper.openMarket("com.waze", ctx);
            return;
        }

        if (routeAddress == null) return;


        try {

            WS_AddressPoint p = routeAddress.getPoint();
            if (p == null) return;
            WS_AddressPoint.GjPoint gjPoint = p.point;
            if (gjPoint == null) return;

            // Latitude comes from index 1 and longitude from index 0, so coordinates [69.2, 41.3]
            // give ll=41.3,69.2.
            String url = "waze://?ll="+gjPoint.coordinates[1]+","+gjPoint.coordinates[0]+"&navigate=yes&z=10";
            ctx.startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
        }
        catch ( ActivityNotFoundException ex  )
        {
            Intent intent =
                    new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.waze" ) );
            ctx.startActivity( intent );
        }

    }
}
