/*
 * Package-only holder that ties an option's id and name to its tariff Value; its fields are final
 * and set once.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Value;

final class TaximeterOption {
    final long id;
    final String name;
    final Value value;

    TaximeterOption(long id, String name, Value value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
