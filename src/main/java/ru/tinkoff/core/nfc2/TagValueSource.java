package ru.tinkoff.core.nfc2;

/**
 * Получатель значений для запрашиваемых тегов.
 *
 */
public interface TagValueSource {

    /**
     * Should return exactly maxLength bytes; fillValues joins the results in request order with no
     * separators.
     */
    byte[] getValue(String tag, int maxLength);
}
