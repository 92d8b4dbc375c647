/*
 * Plain option record with a lookup key, label, description, value and optional minimum and
 * maximum bounds. A missing bound is stored as -1, both in the field defaults and through the
 * constructor, so callers test for -1 instead of null.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

public class LookupOption {
    public long lookup;
    public String label;
    public String description;
    public long value;
    public int minValue = -1;
    public int maxValue = -1;

    /**
     * A null min or max becomes -1.
     */
    public LookupOption(long lookup, String label, String description, long value, Integer minValue, Integer maxValue) {
        this.lookup = lookup;
        this.label = label;
        this.description = description;
        this.value = value;
        this.minValue = minValue != null ? minValue : -1;
        this.maxValue = maxValue != null ? maxValue : -1;
    }
}
