/*
 * Gson model of a taxi order as received from the server: status, times, client and contact,
 * route, options, payment, history, distance and driver cost data. Two helpers derive a cost
 * figure from the tariff check in parameters and the distance to the pickup in kilometres.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WS_Order {

    @SerializedName("id")
    public long id;
    @SerializedName("lastChangeStatusDt")
    public String lastChangeStatusDt;
    @SerializedName("status")
    public Integer status;
    @SerializedName("time")
    public String time;
    @SerializedName("client")
    public WS_Client client;
    @SerializedName("contact")
    public WS_Contact contact;
    @SerializedName("carOptions")
    public List<WS_TariffOption> carOptions;
    @SerializedName("paymentType")
    public String paymentType;
    @SerializedName("costModifier")
    public ModifierValue costModifier;
    @SerializedName("parameters")
    public WS_OrderParameters parameters;
    @SerializedName("route")
    public WS_Route route;
    @SerializedName("history")
    public ArrayList<WS_OrderAction> history;
    @SerializedName("distance")
    public Float distance; //m
    @SerializedName("distanceFromDriver")
    public Boolean distanceFromDriver;
    @SerializedName("driverBeingLateStartTime")
    public String driverBeingLateStartTime;
    @SerializedName("preorder")
    public Boolean preorder;
    @SerializedName("driverCost")
    public Float driverCost;
    @SerializedName("driverBeginConfirmPreorderMinutes")
    public Long driverBeginConfirmPreorderMinutes;
    @SerializedName("driverConfirmPreorderMinutes")
    public Long driverConfirmPreorderMinutes;
    @SerializedName("callState")
    public WS_NotificationStatus callState;
    @SerializedName("messageState")
    public WS_NotificationStatus messageState;
    @SerializedName("indicateDt")
    public String indicateDt;
    @SerializedName("departmentId")
    public Long departmentId;
    @SerializedName("loyaltyProgram")
    public LoyaltyProgramDataDTO loyaltyProgram;
    @SerializedName("sourceId")
    public Integer sourceId;
    @SerializedName("routeModificationAllowed")
    public Boolean routeModificationAllowed;


    @SerializedName("driverTariff")
    public WS_Order$DriverTariff driverTariff;

    /**
     * Truncates the check total toward zero, e.g. 149.9 becomes 149. Returns 0 when there is no
     * check or no total, but parameters itself must be non-null.
     */
    public int getServerCost() {
        if (parameters.check != null && parameters.check.total != null) {
            return (int) parameters.check.total.floatValue();
        } else {
            return 0;
        }
    }

    /**
     * Converts metres to kilometres, e.g. 2500 becomes 2.5. A missing distance yields 1000000, so
     * such an order reads as farther than any real one.
     */
    public float getDistanceToStart() {
        if (distance != null) {
            return distance / 1000f;
        } else {
            return 1000000;
        }

    }

}
