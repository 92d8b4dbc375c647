// Stand-in for a class of the outside ru.tinkoff.core nfc library (not served by any registry): only the members this fragment uses.
package ru.tinkoff.core.nfc2;

import java.util.LinkedHashMap;
import java.util.Map;

public class TlvConstructed extends TlvNode {

    /** Child nodes keyed by tag name, in the order they were added. */
    final Map<String, TlvNode> children = new LinkedHashMap<String, TlvNode>();
}
