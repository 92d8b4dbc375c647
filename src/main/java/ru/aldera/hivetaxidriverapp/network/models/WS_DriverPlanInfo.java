/*
 * Gson-annotated driver plan: id, name, description, cost, an ISO period time boundary and an
 * optional order count boundary. The six-argument constructor sets every field in the order the
 * fields are declared.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_DriverPlanInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    /**
     * Cost is a float, so amounts such as 0.1 are held only approximately.
     */
    @SerializedName("cost")
    public float cost;

    // ISO 8601 period, e.g. "PT24H"
    @SerializedName("timeBoundary")
    public String timeBoundary;

    /**
     * This is a boxed Integer, so it is null when absent, unlike the primitive cost, which would
     * read 0.
     */
    @SerializedName("orderCountBoundary")
    public Integer orderCountBoundary;

    public WS_DriverPlanInfo(String id, String name, String description, float cost, String timeBoundary, Integer orderCountBoundary) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.cost = cost;
        this.timeBoundary = timeBoundary;
        this.orderCountBoundary = orderCountBoundary;
    }

    public String getName() {
        return name;
    }
}
