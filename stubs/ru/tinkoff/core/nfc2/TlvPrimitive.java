// Stand-in for a class of the outside ru.tinkoff.core nfc library (not served by any registry): only the members this fragment uses.
package ru.tinkoff.core.nfc2;

public class TlvPrimitive extends TlvNode {

    byte[] value;
}
