package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public class GoogleMapsNavigator {

    private static void openGoogleNavigation(Context ctx, double lat, double lng) {

        // Expects lat before lng. Callers pass coordinates[1], then coordinates[0].
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        mapIntent.setPackage("com.google.android.apps.maps");

        // Starting only when an activity resolves avoids ActivityNotFoundException.
        if (mapIntent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(mapIntent);
        }
    }

    public static void navigate(RouteAddress item, Context context) {
        if (!NaviDialogHelper.isPackageInstalled("com.google.android.apps.maps")) {

            NaviDialogHelper.openMarket("com.google.android.apps.maps",context);

            return;
        }

        // A missing address, point or geometry ends quietly, with no message.
        try {
            if (item == null) return;

            WS_AddressPoint addressPoint = item.getPoint();

            if (addressPoint == null) return;

            WS_AddressPoint.GjPoint gjPoint = addressPoint.point;
            if (gjPoint == null) return;

            openGoogleNavigation(context, gjPoint.coordinates[1], gjPoint.coordinates[0]);
        } catch (Exception e) {
            Toast.makeText(context, R.string.error_cost_navi, Toast.LENGTH_SHORT).show();
        }
    }
}
