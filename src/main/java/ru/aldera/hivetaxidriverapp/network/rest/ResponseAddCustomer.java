/*
 * Gson-mapped reply that keeps only the Success flag; the empty constructor lets Gson create it.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class ResponseAddCustomer  {

    @SerializedName("Success")
    public boolean Success;

    public ResponseAddCustomer(){

    }



}
