// Stand-in for the Tinkoff acquiring SDK's enum passed to the attach form, under the obfuscated name
// this app calls (ru.tinkoff.acquiring.sdk.v): not served by any registry here; only the value this
// app uses.
package ru.tinkoff.acquiring.sdk;

public enum v {
    NO
}
