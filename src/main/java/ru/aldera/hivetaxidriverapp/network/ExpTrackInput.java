/*
 * Gson-mapped holder for two optional long durations, a total and an accounted part.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

class ExpTrackInput {
    @SerializedName("durationTotal")
    public Long durationTotal;
    @SerializedName("durationAccounted")
    public Long durationAccounted;
}
