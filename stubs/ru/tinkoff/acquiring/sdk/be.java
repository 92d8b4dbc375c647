// Stand-in for the Tinkoff acquiring SDK's payment result listener, under the obfuscated name this
// app calls (ru.tinkoff.acquiring.sdk.be): not served by any registry here. a(long) on success,
// a(Exception) on failure, a() when cancelled.
package ru.tinkoff.acquiring.sdk;

public interface be {
    void a(long id);

    void a(Exception e);

    void a();
}
