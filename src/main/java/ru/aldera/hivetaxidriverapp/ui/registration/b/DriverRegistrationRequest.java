/*
 * Request body sent as JSON through Gson to register a driver; each field is written under its
 * @SerializedName key. The department id is not a constructor argument: it is read from
 * App.instance.settings when the object is built. Because of that, the settings must be loaded
 * before a request is created.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.b;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;

public class DriverRegistrationRequest {
    @SerializedName("lastName")
    public String lastName;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("gender")
    public int gender;

    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("phone")
    public String phone;

    @SerializedName("car")
    public VehicleInfo car;

    @SerializedName("residence")
    public String residence;

    @SerializedName("depId")
    public Long departmentId;


    public DriverRegistrationRequest(String lastName, String firstName, String middleName, int gender, String birthDate, String phone, VehicleInfo car, String residence) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.gender = gender;
        this.birthDate = birthDate;
        this.phone = phone;
        this.car = car;
        this.residence = residence;
        // This is read once here, so later changes to the settings do not affect a request that
        // was already built.
        this.departmentId = App.instance.settings.depId;
    }
}
