/*
 * Handles a click on one row of the navigator dialog. It records the chosen navigator's package id
 * from navilistId, passes the row's address to the launcher selected by the saved index, then
 * dismisses the dialog. It mirrors NaviDialogHelper.navigate, except that the CityGuide branch
 * also receives the full address list.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.app.Dialog;
import android.view.View;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

final class NaviRowClickListener implements View.OnClickListener {

    final ActivityWork activityWork;
    final int mode;
    /**
     * A raw list of the RouteAddress entries NaviDialogHelper kept because they have a point. Each
     * entry is cast when used.
     */
    final List list;
    final int position;
    /**
     * True only for the whole-route row, whose position equals the list size. That row exists only
     * for indices reaching the default branch, which then skips list.get.
     */
    final boolean showWholeRoute;
    final Dialog dialog;

    NaviRowClickListener(ActivityWork activityWork, int mode, List list, int position, boolean showWholeRoute, Dialog dialog) {
        this.activityWork = activityWork;
        this.mode = mode;
        this.list = list;
        this.position = position;
        this.showWholeRoute = showWholeRoute;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        String[] nameList = activityWork.getResources().getStringArray(R.array.navilistId);

        // The package id is recorded before dispatch, so it holds the chosen navigator even if the
        // launcher only opens the market.
        ServiceLocator.getFileStore().parentAppId = nameList[mode];

        switch (mode) {
            case 0:

                WazeLauncher.navigateWaze((RouteAddress) list.get(position), activityWork);

                break;

            case 2:

                YandexNavLauncher.navigateYandex((RouteAddress) list.get(position), activityWork);

                break;

            case 6:

                OsmandLauncher.navigateOsmand((RouteAddress) list.get(position), activityWork);

                break;

            case 1:

                NavitelNavigator.navigate((RouteAddress) list.get(position), activityWork);

                break;

            case 7:

                GoogleMapsNavigator.navigate((RouteAddress) list.get(position), activityWork);

                break;

            default: //CityGuide

                // A null address makes CityGuideNavigator route through the whole list; otherwise
                // only the tapped address is routed.
                RouteAddress ra = showWholeRoute ? null : (RouteAddress)list.get(position);

                CityGuideNavigator.openCityGuide(ra, list, activityWork);

                break;
        }

        // The dialog is dismissed after the launcher returns, including when the launcher only
        // opened the market page or posted a toast.
        dialog.dismiss();
    }

}
