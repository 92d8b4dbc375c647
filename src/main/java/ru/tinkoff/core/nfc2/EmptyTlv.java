package ru.tinkoff.core.nfc2;

/**
 * Возвращаемый результат парсинга при отсутствии входных данных.
 *
 */
final class EmptyTlv extends TlvPrimitive {

    EmptyTlv() {
        // This is the single shared instance EMPTY_NODE that parse returns for null input.
        tagName = " empty_data";
    }
}
