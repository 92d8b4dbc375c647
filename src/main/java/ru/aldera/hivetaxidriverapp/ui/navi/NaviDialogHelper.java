/*
 * Builds the navigator chooser dialog for an order and holds helpers the navigator launchers call.
 * showNaviDialog keeps the route addresses that have a point and lists them as rows. It may add a
 * whole-route row and always ends with a row that opens MapsActivity. navigate dispatches one
 * address without the dialog, switching on the same saved index as NaviRowClickListener.
 * isPackageInstalled and openMarket decide whether a launcher starts its app or sends the user to
 * its store page.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class NaviDialogHelper {

    public static void showNaviDialog(TripFare tripFare, final ActivityWork activityWork){

        // A null fare and a finishing activity both post the same error toast on the bus, and no
        // dialog is built.
        if (tripFare == null) {
            App.instance.getBus().post(new BusShowToast(activityWork.getString(R.string.error_order)));
            return;
        }

        if (activityWork.isFinishing()) {
            App.instance.getBus().post(new BusShowToast(activityWork.getString(R.string.error_order)));
            return;
        }

        List<RouteAddress> addresses = tripFare.points;
        // A null points list returns without any message.
        if (addresses == null) return;

        // Every index below refers to this filtered list, so row text and listener positions line
        // up with addresses that have a point.
        final List<RouteAddress> list = filterWithAddress(addresses);
        int size = list.size();

        // When no address has a point, a toast is posted and the work screen is refreshed instead
        // of opening an empty dialog.
        if (size == 0) {
            App.instance.getBus().post(new BusShowToast(activityWork.getString(R.string.error_cost_navi)));
            activityWork.updateScreenState();
            return;
        }

        final int mode = ServiceLocator.getFileStore().getNaviIndex();

        boolean showWholeRoute = true;

        // These are exactly the indices that navigate and NaviRowClickListener send to
        // single-address launchers. Any other index falls to CityGuide, the only branch that takes
        // the whole list.
        if (mode == 6
                || mode == 2
                || mode == 1
                || mode == 7
                || mode == 0){

            //Для этих навигаторов прячем пункт "проложить по маршруту"
            showWholeRoute = false;

        }

        // Rows are laid out as size addresses, then the whole-route row if shown, then the map
        // row. E.g. 3 addresses with the whole route give 5 rows: 0–2 addresses, 3 whole route, 4
        // maps. Without it there are 4 rows, with maps at 3.
        final String[] rows = new String[showWholeRoute ? size + 2 : size + 1];

        final Dialog dialog = new Dialog(activityWork);

        View dialogView = dialog.getLayoutInflater().inflate(R.layout.dialog_set_navi_mode, null);

        TextView titleDialog = (TextView)dialogView.findViewById(R.id.dialog_title);
        TextView cancel = (TextView)dialogView.findViewById(R.id.dialog_navi_cancel);
        cancel.setOnClickListener(new CancelDialogListener(dialog));

        titleDialog.setText(R.string.navi_title_dialog);

        final LinearLayout listItem = (LinearLayout) dialogView.findViewById(R.id.navi_list_item);
        listItem.removeAllViews();

        for (int i = 0; i < size; i++) {

            RouteAddress item = list.get(i);

            String addressName = null;

            if (item.getName() != null){
                addressName = item.getName();
            } else {
                addressName = activityWork.getString(R.string.navi_null_adress_value);
            }

            rows[i] = addressName;

            // These fixed slots are rewritten with the same strings on every pass. Since size is
            // at least 1, they are always filled.
            if (showWholeRoute) rows[size] = activityWork.getString(R.string.navi_all_route);

            rows[showWholeRoute ? size + 1 : size] = activityWork.getString(R.string.navi_route_maps);
        }

        int qty = rows.length;

        for (int i = 0; i < qty; i++) {

            String rowValue = rows[i];

            View row = LayoutInflater.from(listItem.getContext())
                    .inflate(R.layout.dialog_navi_row_mod, listItem, false);

            TextView rowValueTxt = (TextView) row.findViewById(R.id.adress_value);

            // The theme is read for each row, and both icons are tinted with the day or night main
            // text colour.
            boolean isLightTheme = ServiceLocator.getFileStore().isLightTheme();

            ImageView iconNavi = (ImageView)row.findViewById(R.id.icon_navi);
            ImageView iconMaps = (ImageView)row.findViewById(R.id.icon_maps);

            if (isLightTheme) {
                ViewUtils.tintImage(iconNavi, R.color.text_main);
                ViewUtils.tintImage(iconMaps, R.color.text_main);
            } else {
                ViewUtils.tintImage(iconNavi,  R.color.night_text_main);
                ViewUtils.tintImage(iconMaps,  R.color.night_text_main);
            }


            rowValueTxt.setText(rowValue);

            // With at least one address, qty is 2 or more, so the i != 0 test never excludes the
            // last row here.
            if (i == qty - 1 && i != 0){    //Последняя строка: показать пиктограмму карты

                iconNavi.setVisibility(View.GONE);
                iconMaps.setVisibility(View.VISIBLE);

                row.setOnClickListener(new MapsOpenListener(activityWork, tripFare, dialog));

            } else {    //Строка с адресом или со всем маршрутом

                // The whole-route flag is true only for the row at index size, when that row
                // exists. Address rows pass false and their own index into the filtered list.
                row.setOnClickListener(new NaviRowClickListener(activityWork, mode, list, i, showWholeRoute && i == size, dialog));
            }

            listItem.addView(row);
        }

        // requestWindowFeature must precede setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        }

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Keeps entries whose getPoint() is non-null, in their original order, in a new list. Entries
     * with a point but a null inner geometry still pass.
     */
    private static List<RouteAddress> filterWithAddress(List<RouteAddress> addresses) {

        ArrayList<RouteAddress> temp = new ArrayList<>();

        for (RouteAddress address : addresses) {

            if (address.getPoint() == null) continue;

            temp.add(address);
        }

        return temp;
    }

    /**
     * If no app handles the market: scheme, startActivity throws and an error toast is posted
     * instead.
     */
    public static void openMarket(String s, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + s));
            context.startActivity(intent);
        } catch (Exception e) {
            App.instance.getBus().post(new BusShowToast(context.getString(R.string.error_load_market)));
        }
    }

    public static boolean isPackageInstalled(String nameList) {
        // The name "xxx" counts as installed without asking the package manager.
        if (nameList.equals("xxx")) return true;
        try {
            // Uses the application context from ServiceLocator. getPackageInfo throws
            // NameNotFoundException for an absent package, which maps to false.
            PackageManager pm = ServiceLocator.getContext().getPackageManager();

            pm.getPackageInfo(nameList, 0);

            return true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the market page for the nameLongList entry at the index where s appears in nameList,
     * so the arrays must be parallel. Each match opens a page.
     */
    public static void openMatchingApp(String s, String[] nameLongList, String[] nameList, Context context) {
        for (int i=0;i< nameList.length;i++){
            if (s.equals(nameList[i]))
                openMarket(nameLongList[i], context);
        }
    }

    /**
     * Saves the position of s in nameList as the navigator index. With duplicates the last match
     * wins; no match leaves the index unchanged.
     */
    public static void selectNaviApp(String s, String[] nameList) {
        for (int i=0;i< nameList.length;i++){
            if (s.equals(nameList[i]))
                ServiceLocator.getFileStore().setNaviIndex(i);
        }
    }

    public static void navigate(Context context, RouteAddress item){

        int mode = ServiceLocator.getFileStore().getNaviIndex();

        // The saved index must lie within navilistId, or the lookup below throws before any
        // launcher runs.
        String[] nameLongList = context.getResources().getStringArray(R.array.navilistId);

        // parentAppId is recorded before dispatch, so it holds the chosen navigator even if
        // launching fails.
        ServiceLocator.getFileStore().parentAppId = nameLongList[mode];

        switch (mode){
            case 0:
                WazeLauncher.navigateWaze(item, context);

                break;

            case 2:

                YandexNavLauncher.navigateYandex(item, context);

                break;

            case 6:

                OsmandLauncher.navigateOsmand(item, context);

                break;

            case 1:

                NavitelNavigator.navigate(item, context);

                break;

            case 7:

                GoogleMapsNavigator.navigate(item, context);

                break;

            default:

                // Every other index goes to CityGuide with one address and no list, so it builds a
                // one-point route.
                CityGuideNavigator.openCityGuide(item, null, context);

                break;

        }
    }
}
