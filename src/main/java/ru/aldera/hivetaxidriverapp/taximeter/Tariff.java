/*
 * Base class for tariff types, with shared revision, name and mode fields under their own JSON
 * keys. parse picks the concrete class from a type string, and each subclass supplies its runner
 * and type name.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public abstract class Tariff {
    abstract public TariffRunner createTariff();
    abstract public String getType();

    @SerializedName("a1002") public int revision;
    @SerializedName("a1003") public String name;
    @SerializedName("a1004") public Integer mode;

    public static Tariff parse(String type, String body) {
        // Only "classic" is recognised; any other type returns null, and a null type throws.
        if (type.equals("classic"))
            return new Gson().fromJson(body, ClassicTariff.class).withDefaults();

        return null;
    }
}
