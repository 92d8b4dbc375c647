/*
 * Builds command messages as a 32-bit header, optional length-prefixed data and an optional
 * one-byte expected response length. Each static factory sets its own header constant. fromCodes
 * also folds its arguments into the header and asks for a response, while the others leave
 * expectedLength at -1 until setExpectedLength is called. toBytes writes the fields in that order,
 * and toString prints that encoding as hex.
 */
package ru.tinkoff.core.nfc2;

import java.io.IOException;

/**
 * Структура команды для передачи ее через NFC.
 *
 */
public class NfcRequest {

    /** 32-битный код типа сообщения. */
    int header = 0;

    /** Данные сообщения. */
    byte[] data;

    /** Длина ожидаемого ответа. Если &lt;0, то нет. */
    int expectedLength = -1;

    protected NfcRequest() {

    }

    public static NfcRequest fromString(String reqString) {
        return fromBytes(reqString.getBytes());
    }

    public static NfcRequest fromBytes(byte[] bytes) {
        NfcRequest req = new NfcRequest();
        req.header = 0x00A40400;
        req.data = bytes;
        return req;
    }

    public static NfcRequest fromCodes(int cla, int ins) {
        NfcRequest req = new NfcRequest();
        req.header = 0x00B20000;
        // Example: cla=1, ins=2 gives 0x00B20000 | 0x100 | 0x10 | 0x04 = 0x00B20114.
        req.header |= (cla & 0xFF) << 8;
        req.header |= (ins & 0xFF) << 3;
        req.header |= 0x04;
        req.expectedLength = 0x00;
        return req;
    }
    public static NfcRequest fromWrappedBytes(byte[] bytes) {
        NfcRequest req = new NfcRequest();
        req.header = 0x80A80000;
        req.data = bytes;
        return req;
    }

    public NfcRequest setExpectedLength(int length) {
        expectedLength = length;
        return this;
    }

    public byte[] toBytes() throws IOException {

        // Sizes the buffer: a 3-byte data array with expectedLength 0 needs 4 + 4 + 1 = 9 bytes.
        int dataLength = 4 // заголовок
                + ((data == null) ? 0 : 1 + data.length) // данные вида (размер данных + данные)
                + (expectedLength < 0 ? 0 : 1); // ожидаемая длина ответа (1 байт)

        ByteStream os = new ByteStream(dataLength);
        try {
            os.write(header);
            if (data != null) {
                // The length prefix is one byte, so only the low 8 bits of data.length are
                // written.
                os.writeByte((byte)data.length);
                os.write(data);
            }
            if (expectedLength != -1) {
                os.writeByte((byte)(expectedLength &0xFF));
            }
        } finally {
            os.close();
        }
        return os.toByteArray();
    }

    @Override
    public String toString() {
        try {
            return HexUtils.toHex(toBytes());
        } catch (IOException e) {
            return "NfcRequest malformed, req code: " + header + ", data: "
                    + HexUtils.toHex(data) + ", length=" + expectedLength;
        }
    }

}
