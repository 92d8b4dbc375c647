/*
 * Sends a route address to Yandex.Navigator as explicit intents for that package. It first
 * confirms the app is installed and resolves the route action, then starts a route-building
 * activity followed by a point-display activity for the same destination. A missing app leads to
 * the market page, and failures show a toast.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public class YandexNavLauncher {

    public static void navigateYandex(RouteAddress routeAddress, Context ctx){
        if(!NaviDialogHelper.isPackageInstalled("ru.yandex.yandexnavi")){
            NaviDialogHelper.openMarket("ru.yandex.yandexnavi", ctx);
            return;
        }

        if (routeAddress == null) return;


        try {

            // A second check: the package may be present yet expose no activity for the route
            // action, and in that case the store page opens instead.
            if (!isNavInstalled(ctx)) {

                openMarketPage(ctx);

            } else {

                WS_AddressPoint p = routeAddress.getPoint();
                if (p == null) return;
                WS_AddressPoint.GjPoint gjPoint = p.point;
                if (gjPoint == null) return;

                // Both calls take longitude first; index 0 holds longitude and index 1 holds
                // latitude. The route intent starts before the point intent.
                showRoute(gjPoint.coordinates[0], gjPoint.coordinates[1], ctx);
                showPoint(gjPoint.coordinates[0], gjPoint.coordinates[1], routeAddress.getName(), ctx);

            }
        } catch (Exception ex){
            Toast.makeText(ctx, R.string.error_cost_navi, Toast.LENGTH_SHORT).show();
        }


    }


    // Checks whether some activity of Yandex.Navigator can handle the route intent.
    private static boolean isNavInstalled(Context ctx) {
        // Returns true only when queryIntentActivities finds at least one entry with a non-null
        // activityInfo. A null PackageManager or an empty result gives false.
        Intent intentCheck = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").setPackage("ru.yandex.yandexnavi");
        PackageManager packageManager = ctx.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        List<ResolveInfo> list = packageManager.queryIntentActivities(intentCheck, 0);
        boolean isIntentSafe = list != null && list.size() != 0;
        if (isIntentSafe) {
            boolean result = false;
            for (ResolveInfo resolveInfo : list) {
                if (resolveInfo == null || resolveInfo.activityInfo == null) {
                    continue;
                } else {
                    result = true;
                    break;
                }
            }
            return result;
        }
        return false;
    }

    private static void openMarketPage(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=ru.yandex.yandexnavi"));
        ctx.startActivity(intent);
    }

    private static void showRoute(double lon, double lat, Context ctx) {
        Intent intent = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP");
        intent.setPackage("ru.yandex.yandexnavi");
        // Only the destination is sent. zoom and show_jams go as int extras, and the coordinates
        // go as doubles.
        intent.putExtra("zoom", 14);
        intent.putExtra("lat_to", lat);
        intent.putExtra("lon_to", lon);
        intent.putExtra("show_jams", 1);
        ctx.startActivity(intent);
    }

    private static void showPoint(double lon, double lat, String desc, Context ctx) {
        Intent intent = new Intent("ru.yandex.yandexnavi.action.SHOW_POINT_ON_MAP");
        intent.setPackage("ru.yandex.yandexnavi");
        intent.putExtra("zoom", 14);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("desc", desc);
        ctx.startActivity(intent);
    }
}
