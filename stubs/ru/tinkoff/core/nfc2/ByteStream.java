// Stand-in for a class of the outside ru.tinkoff.core nfc library (not served by any registry): only the members this fragment uses.
package ru.tinkoff.core.nfc2;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

/** Writes into a byte array sized up front; grows if more is written than announced. */
public class ByteStream implements Closeable {

    private byte[] buf;
    private int count;
    private boolean closed;

    public ByteStream(int capacity) {
        buf = new byte[Math.max(capacity, 0)];
    }

    /** Writes the int as 4 bytes, big-endian. */
    public void write(int value) throws IOException {
        ensure(4);
        buf[count++] = (byte) (value >>> 24);
        buf[count++] = (byte) (value >>> 16);
        buf[count++] = (byte) (value >>> 8);
        buf[count++] = (byte) value;
    }

    public void writeByte(byte value) throws IOException {
        ensure(1);
        buf[count++] = value;
    }

    public void write(byte[] bytes) throws IOException {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, buf, count, bytes.length);
        count += bytes.length;
    }

    /** Returns a copy of the bytes written so far. */
    public byte[] toByteArray() {
        return Arrays.copyOf(buf, count);
    }

    @Override
    public void close() {
        closed = true;
    }

    private void ensure(int extra) throws IOException {
        if (closed) {
            throw new IOException("stream closed");
        }
        if (count + extra > buf.length) {
            buf = Arrays.copyOf(buf, Math.max(buf.length * 2, count + extra));
        }
    }
}
