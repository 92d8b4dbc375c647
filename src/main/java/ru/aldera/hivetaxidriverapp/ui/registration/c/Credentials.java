/*
 * Gson model of an identity and secret pair.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

public class Credentials {
    @SerializedName("identity")
    public String identity;

    @SerializedName("secret")
    public String secret;
}
