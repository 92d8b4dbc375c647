/*
 * Builds the order view subscription parameters: the view name, a fixed limit of 30 and a filter
 * whose radius and minimum cost come from the stored radar settings. Both filter values apply only
 * when radar is enabled and WSSetOrdersViewApply.typeOrder equals TYPE_CURRENT. The settings are
 * loaded separately for each value.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.RadarSettings;

class WSSetOrdersViewApply$Request$OrdersViewApply extends WSRequest$Params {
    @SerializedName("name")
    String name;
    @SerializedName("limit")
    int limit = 30;
    @SerializedName("filter")
    WSSetOrdersViewApply$Request$OrdersViewApply$Filter filter;

    public WSSetOrdersViewApply$Request$OrdersViewApply(String name) {
        this.name = name;
        filter = new WSSetOrdersViewApply$Request$OrdersViewApply$Filter(getRadius(), getMinOrderCost());
    }

    private Integer getRadius() {
        RadarSettings settings = ServiceLocator.getSettingsStore().stateStore.loadSettings();
        if(settings.enabled && WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT)) {
            double radius = settings.getRadiusMeters();
            // The radius in meters is truncated, not rounded: 2500.9 becomes 2500.
            return (int)radius;
        }
        // Null rather than 0 is returned when radar is off or the view is not TYPE_CURRENT.
        return null;
    }

    private int getMinOrderCost() {
        RadarSettings settings = ServiceLocator.getSettingsStore().stateStore.loadSettings();
        if(settings.enabled && WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT)) {
            return settings.getAlertValue();
        }
        // 0 is the minimum cost whenever radar filtering does not apply.
        return 0;
    }
}
