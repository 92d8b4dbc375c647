/*
 * Plain mutable pair of a label and a float amount. Both constructors set only the name and the
 * value.
 */
package ru.aldera.hivetaxidriverapp.data;

public class NamedValue {
    public NamedValue(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public NamedValue(int intValue, String name, float value) {
        this.name = name;
        this.value = value;
    }

    public String name;
    public float value;
}
