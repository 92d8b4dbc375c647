/*
 * Gson-mapped request body with terminal key, customer key and request signature; the constructor
 * sets all three, and the field names match the serialized keys.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class AddCustomer {
    /**
     * Terminal
     */
    @SerializedName("TerminalKey")
    public String TerminalKey;
    /**
     * Unique customer key
     */
    @SerializedName("CustomerKey")
    public  String CustomerKey;
    /**
     * Request signature
     */
    @SerializedName("Token")
    public String Token;

    public AddCustomer(String terminalKey, String customerKey, String token){
        this.TerminalKey = terminalKey;
        this.CustomerKey = customerKey;
        this.Token = token;
    }


}
