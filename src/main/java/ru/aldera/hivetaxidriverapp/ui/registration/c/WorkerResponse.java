/*
 * Gson envelope holding a ServerError under "error" and a WorkerInfo under "result".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class WorkerResponse {
    @SerializedName("error")
    public ServerError error;
    @SerializedName("result")
    public WorkerInfo result;
}
