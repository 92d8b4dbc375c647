// Stand-in for the Tinkoff acquiring SDK's form item enum, under the obfuscated name this app calls
// (ru.tinkoff.acquiring.sdk.a.a.c_2): not served by any registry here; only the values this app
// uses. The stand-in forms show none of them.
package ru.tinkoff.acquiring.sdk.a.a;

public enum c_2 {
    TITLE,
    DESCRIPTION,
    PAYMENT_CARD_REQUISITES,
    ATTACH_BUTTON,
    EMPTY_FLEXIBLE_SPACE,
    SECURE_LOGOS
}
