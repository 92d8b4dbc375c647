/*
 * Gson model of a driver plan activation: plan identity, cost, limits and an ISO 8601 end date.
 * getEndDate turns that date into the time remaining against the app's configured clock.
 * isEnabledAddList tells whether any detail worth listing is present.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.order.TaxiTimeFormatter;

public class WS_ActivationInfo {

    @SerializedName("activationId")
    public String activationId;

    @SerializedName("driverPlanId")
    public String driverPlanId;

    @SerializedName("driverPlanName")
    public String driverPlanName;

    @SerializedName("driverPlanDescription")
    public String driverPlanDescription;

    @SerializedName("driverPlanCost")
    public Float driverPlanCost;

    // ISO 8601
    @SerializedName("endDate")
    public String endDate;

    @SerializedName("driverPlanTimeBoundary")
    public String driverPlanTimeBoundary;

    @SerializedName("ordersLeft")
    public Integer ordersLeft;

    @SerializedName("driverPlanOrderCountBoundary")
    public Integer driverPlanOrderCountBoundary;

    /**
     * Returns null when there is no end date and "--" once the end has passed. Otherwise it
     * formats the remaining whole seconds with TaxiTimeFormatter; for example, an end 90 minutes
     * ahead gives 5400 seconds. The parser keeps the offset written in the string, and getMillis
     * yields an absolute instant, so that offset does not skew the difference.
     */
    public String getEndDate(){
        if(this.endDate == null) return null;
        DateTimeFormatter dateOptionalTimeParser = ISODateTimeFormat.dateTimeParser().withOffsetParsed();

        DateTime dateTime = dateOptionalTimeParser.parseDateTime(endDate);
        long timeMill = dateTime.getMillis();

        long leftTimeMillsec = timeMill - ServiceLocator.getSettingsStore().config.getCurrentTimeMillis();
        if(leftTimeMillsec <= 0) return "--";

        return TaxiTimeFormatter.formatDuration(leftTimeMillsec/1000);
    }

    /**
     * True when any of description, cost, time boundary or order-count boundary is set; the plan
     * name alone does not count.
     */
    public boolean isEnabledAddList(){
        if(driverPlanDescription != null || driverPlanCost != null ||driverPlanTimeBoundary != null || driverPlanOrderCountBoundary != null ){
            return true;
        }else{
            return false;
        }
    }

}
