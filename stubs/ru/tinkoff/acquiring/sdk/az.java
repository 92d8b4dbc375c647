// Stand-in for the Tinkoff acquiring SDK's money amount, under the obfuscated name this app calls
// (ru.tinkoff.acquiring.sdk.az): not served by any registry here; only the members this app calls.
package ru.tinkoff.acquiring.sdk;

public class az {
    final double value;

    private az(double value) {
        this.value = value;
    }

    public static az a(double value) {
        return new az(value);
    }
}
