/*
 * Holds the Gson-parsed reply to Session.auth2 as plain public fields. Nested Employee and Shift
 * classes hold the scalar parts, and departments and contacts reuse the shared model classes. A
 * field missing from the JSON keeps its Java default: null for objects and lists, 0 for numbers.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;

/**
 * Reply to Session.auth2: the employee, the open shift (null when none), the departments with
 * their cars, and the contacts.
 */
public class WSSessionAuth2$Result {
    @SerializedName("employee")
    public Employee employee;
    @SerializedName("organization")
    public String organization;
    @SerializedName("shift")
    public Shift shift;
    @SerializedName("departments")
    public List<WS_DriverDeparmentDto> departments;
    @SerializedName("contacts")
    public List<WS_Contact> contacts;

    /**
     * Names arrive both as one fullName and as separate first, middle and last parts, each stored
     * as sent.
     */
    public static class Employee {
        @SerializedName("id")
        public long id;
        @SerializedName("fullName")
        public String fullName;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("middleName")
        public String middleName;
        @SerializedName("lastName")
        public String lastName;
        /**
         * Gender arrives as a number, and no code is interpreted here.
         */
        @SerializedName("gender")
        public long gender;
    }

    /**
     * Status is a raw int code, and carId and callSign are copied exactly as the server sends
     * them.
     */
    public static class Shift {
        @SerializedName("status")
        public int status;
        @SerializedName("carId")
        public long carId;
        @SerializedName("callSign")
        public String callSign;
    }
}
