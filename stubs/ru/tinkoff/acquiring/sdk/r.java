// Stand-in for the Tinkoff acquiring SDK's card status, under the obfuscated name this app calls
// (ru.tinkoff.acquiring.sdk.r): not served by any registry here. DELETED is the value this app
// checks; ACTIVE is the status of the cards this stand-in lists.
package ru.tinkoff.acquiring.sdk;

public enum r {
    ACTIVE,
    DELETED
}
