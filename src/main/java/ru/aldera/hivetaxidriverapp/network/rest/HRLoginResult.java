package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the register and verify calls: an error, or the device credentials with the servers of
 * each organisation.
 */
public class HRLoginResult {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("identity")
        public String identity;
        @SerializedName("secret")
        public String secret;
        @SerializedName("organizations")
        public ArrayList<LocalOrg> organizations;
    }

    public static class LocalOrg {
        @SerializedName("connections")
        public ArrayList<Connections> connections;

        /**
         * One server as "host:port".
         */
        public static class Connections {
            @SerializedName("url")
            public String url;
        }
    }
}
