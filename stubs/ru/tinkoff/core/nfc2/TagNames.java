// Stand-in for a class of the outside ru.tinkoff.core nfc library (not served by any registry): only the members this fragment uses.
package ru.tinkoff.core.nfc2;

public interface TagNames {

    /** Returns a readable name for a hex tag string such as "9F02". */
    String getName(String tag);
}
