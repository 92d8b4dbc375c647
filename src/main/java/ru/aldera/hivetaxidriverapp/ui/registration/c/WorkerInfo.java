/*
 * Gson model holding a worker's numeric id under "workerId".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

public class WorkerInfo {
    @SerializedName("workerId")
    public long workerId;
}
