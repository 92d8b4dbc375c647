// Stand-in for the Tinkoff acquiring SDK's saved-card class, under the obfuscated name this app calls
// (ru.tinkoff.acquiring.sdk.i): not served by any registry here; only the members this app calls.
package ru.tinkoff.acquiring.sdk;

public class i {
    private final String name;
    private final String cardId;
    private final r status;

    i(String name, String cardId, r status) {
        this.name = name;
        this.cardId = cardId;
        this.status = status;
    }

    /** The card's name as shown to the driver (a masked number). */
    public String a() {
        return name;
    }

    /** The card's id. */
    public String b() {
        return cardId;
    }

    /** The card's status. */
    public r c() {
        return status;
    }
}
