package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * One JSON-RPC request as Gson writes it: {"id", "method", "version", "params"}. WSConnector sets
 * the id when it sends the request; the reply carries the same id and is parsed into
 * getHandlerClass(). Method names follow "Noun.verb" (see WSConnector for the full list).
 */
public class WSRequest {
    @SerializedName("id")
    public int id;

    @SerializedName("method")
    public String method;

    @SerializedName("version")
    public String version;

    @SerializedName("params")
    public WSRequest$Params params;

    public WSRequest(String method, String version) {
        this.method = method;
        this.version = version;
    }

    /**
     * The WSMessage subclass the reply is parsed into; the base one only runs the shared error
     * handling.
     */
    public Class getHandlerClass() {
        return WSMessage.class;
    }
}
