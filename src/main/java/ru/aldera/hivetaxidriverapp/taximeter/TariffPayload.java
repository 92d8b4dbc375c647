/*
 * Wraps a Tariff as its type string plus the whole tariff serialized by Gson, and the wrapper
 * itself converts to and from JSON the same way.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import com.google.gson.Gson;

public class TariffPayload {
    String description;
    String json;

    public TariffPayload(Tariff tariff) {
        this.description = tariff.getType();
        this.json = new Gson().toJson(tariff);
    }

    public static TariffPayload fromJson(String json) {
        return new Gson().fromJson(json, TariffPayload.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
