// Stand-in for the Tinkoff acquiring SDK's attach-card result callback, under the obfuscated name
// this app calls (ru.tinkoff.acquiring.sdk.bc): not served by any registry here. a(cardId) on
// success, a(Exception) on failure, a() when cancelled.
package ru.tinkoff.acquiring.sdk;

public interface bc {
    void a(String cardId);

    void a(Exception e);

    void a();
}
