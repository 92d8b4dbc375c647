/*
 * Supplies fixed byte values for a handful of tag strings. When the tag is unknown, or its stored
 * value has a different length than requested, it returns zero-filled bytes instead.
 */
package ru.tinkoff.core.nfc2;

/**
 * Заполнитель строк тэгов данными по умолчанию
 *
 */
public class DefaultTagValues implements TagValueSource {

    @Override
    public byte[] getValue(String tag, int maxLength) {
        byte[] defValue = defaultValueFor(tag);

        // The default is used only on an exact length match. "9F66" with maxLength 4 returns its
        // four bytes, while with 5 it returns five zero bytes.
        if (defValue.length == maxLength) {
            return defValue;
        } else {
            return new byte[maxLength];
        }
    }

    private byte[] defaultValueFor(String tag) {

        if ("9F66".equals(tag)) {
            return new byte[]{ (byte)0xB6, 0x20, (byte)0xC0, 0x00 };
        } else if ("9F02".equals(tag)) {
            return new byte[]{ 0, 0, 0, 0, 0, 1 };
        } else if ("9F03".equals(tag)) {
            return new byte[]{ 0, 0, 0, 0, 0, 0 };
        } else if ("9F1A".equals(tag)) {
            return new byte[]{ 06, 0x43 };
        } else if ("95".equals(tag)) {
            return new byte[]{ 0, 0, 0, 0, 0 };
        } else if ("5F2A".equals(tag)) {
            return new byte[]{ 06, 0x43 };
        } else if ("9A".equals(tag)) {
            return new byte[]{ 0, 0, 0 };
        } else if ("9C".equals(tag)) {
            return new byte[]{ 0 };
        } else if ("9F37".equals(tag)) {
            return new byte[]{ (byte)0xE4, (byte)0xEC, (byte)0x9E, 0x52 };
        }
        // Unknown tags get an empty default, so getValue gives maxLength zeros for them.
        return new byte[0];
    }
}
