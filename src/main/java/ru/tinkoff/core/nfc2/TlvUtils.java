/*
 * Parses and builds TLV-encoded bytes. A tag is carried as a long whose top bytes hold the tag
 * bytes big-endian and whose lowest byte holds their count; readTag, tagLength, tagToBytes and
 * isConstructed all rely on that layout. readLength returns a packed int with the length in the
 * low 16 bits and the number of length bytes in the top two bits, which parseNodes and fillValues
 * split with lowWord and highBits to move their offset. parseNodes builds a tree recursively,
 * fillValues fills a tag-length list from a TagValueSource, and format renders a parsed tree as
 * indented text.
 */
package ru.tinkoff.core.nfc2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import ru.tinkoff.core.log.Logger;

/**
 * Утилиты для парсинга данных в TLV-формате, и работы с TAG'ами.
 *
 */
public class TlvUtils {

    public static final TlvNode EMPTY_NODE = new EmptyTlv();

    public static TlvNode parse(byte[] data) {
        // Only the first top-level node is returned. An empty non-null array gives an empty list,
        // so get(0) throws IndexOutOfBoundsException.
        return (data == null) ? EMPTY_NODE : parseNodes(data, 0, data.length).get(0);
    }

    public static byte[] fillValues(byte[] data, TagValueSource defValueSrc) throws IOException {
        List<byte[]> values = new ArrayList<byte[]>();
        int offset = 0;
        int length = 0;
        int totalLength = 0;

        // The input lists tags with lengths but no values; each value is requested at its declared
        // length and the results are concatenated. Example: 9F 02 06 9F 1A 02 with
        // DefaultTagValues yields 6 + 2 = 8 bytes.
        while (offset < data.length) {
            long tag = readTag(data, offset);
            offset += tagLength(tag);
            int lengthDescr = readLength(data, offset);
            length = lowWord(lengthDescr);
            totalLength += length;

            values.add(defValueSrc.getValue(tagToString(tag), length));
            offset += highBits(lengthDescr);
        }

        ByteStream os = new ByteStream(totalLength);
        for (byte[] val : values) {
            os.write(val);
        }
        return os.toByteArray();
    }

    @SneakyThrows
    private static List<TlvNode> parseNodes(byte[] data, int offset, int rem) {
        List<TlvNode> nodes = new ArrayList<TlvNode>();

        while (offset < rem) {
            long tag = readTag(data, offset);
            String strTag = tagToString(tag);
            offset += tagLength(tag);
            int lengthDescr = readLength(data, offset);
            int length = lowWord(lengthDescr);
            offset += highBits(lengthDescr);
            // Rejects a value that would run past rem, which for children is the end of the
            // parent's value.
            if (length > rem - offset) {
                throw new MalformedDataException("unexpected length " + length + " for tag " + strTag);
            }

            TlvNode node = null;
            if (isConstructed(tag)) {
                node = new TlvConstructed();
                node.tagName = strTag;
                // Children are parsed from exactly the parent's value range and keyed by their tag
                // name.
                for (TlvNode subNode : parseNodes(data, offset, offset + length)) {
                    ((TlvConstructed) node).children.put(subNode.getTagName(), subNode);
                }
            } else {
                TlvPrimitive tlvPrimitive = new TlvPrimitive();
                tlvPrimitive.tagName = strTag;
                byte[] tagData = new byte[length];
                System.arraycopy(data, offset, tagData, 0, length);
                tlvPrimitive.value = tagData;
                node = tlvPrimitive;
            }
            nodes.add(node);
            offset += length;
        }
        return nodes;
    }

    @SneakyThrows
    private static long readTag(byte[] tagData, int offset) {
        if (offset < 0 || offset >= tagData.length) {
            throw new MalformedDataException("unexpected tag data " + HexUtils.toHex(tagData));
        }
        // If the low five bits of the first byte are all set, more tag bytes follow, each
        // continuing while its top bit is set. For 9F 66 reading stops after 0x66, giving a 2-byte
        // tag.
        boolean shortTag = (tagData[offset] & 31) != 31;
        if (shortTag) {
            return bytesToTag(new byte[]{tagData[offset]});
        } else {
            int size = 1;
            boolean fetchNext = true;
            while (fetchNext) {
                if (offset + size >= tagData.length) {
                    throw new MalformedDataException("unexpected tag data " + HexUtils.toHex(tagData));
                }
                fetchNext = (tagData[offset + size] & 128) == 128;
                size++;
            }
            byte[] tag = new byte[size];
            System.arraycopy(tagData, offset, tag, 0, size);
            return bytesToTag(tag);
        }
    }

    @SneakyThrows
    private static int readLength(byte[] lengthData, int offset) {
        if (offset < 0 || offset >= lengthData.length) {
            throw new MalformedDataException("unexpected length data " + HexUtils.toHex(lengthData));
        }
        // A set top bit means long form, where the low two bits pick one or two following length
        // bytes; any other count is rejected.
        if ((lengthData[offset] & 128) == 128) {
            switch (lengthData[offset] & 3) {
                case 1:
                    if (offset + 1 >= lengthData.length) {
                        throw new MalformedDataException("unexpected length data " + HexUtils.toHex(lengthData));
                    }
                    // Example: 81 C8 gives length 200 with 2 bytes consumed.
                    return packTypeClass(0xFF & lengthData[offset + 1], 2);
                case 2:
                    if (offset + 2 >= lengthData.length) {
                        throw new MalformedDataException("unexpected length data " + HexUtils.toHex(lengthData));
                    }
                    return packTypeClass((lengthData[offset + 1] & 0xFF) << 8 | (lengthData[offset + 2] & 0xFF), 3);
                default:
                    throw new MalformedDataException("unexpected length data " + HexUtils.toHex(lengthData));
            }
        } else {
            // Short form: the byte itself is the length, so 05 gives 5 with 1 byte consumed.
            return packTypeClass(lengthData[offset] & 127, 1);
        }
    }

    /**
     * Формирует TLV-элемент из тэга и значения, вставляя между ними длину значения.
     *
     * @param elemSeq  часть T (тэга) элемента
     * @param newChild значение элемента
     * @return тэг, длина и значение, записанные подряд.
     */
    public static byte[] appendTlv(byte[] elemSeq, byte[] newChild) {
        byte[] charPart = encodeLength(newChild.length);
        byte[] result = new byte[elemSeq.length + charPart.length + newChild.length];

        System.arraycopy(elemSeq, 0, result, 0, elemSeq.length);
        System.arraycopy(charPart, 0, result, elemSeq.length, charPart.length);
        System.arraycopy(newChild, 0, result, elemSeq.length + charPart.length, newChild.length);

        return result;
    }

    /**
     * Формирует L (часть длины) заголовка TLV.
     */
    public static byte[] encodeLength(int newChildSize) {
        // Examples: 100 gives 64, 200 gives 81 C8, 300 gives 82 01 2C.
        if (newChildSize < 128) {
            return new byte[]{(byte) newChildSize };
        } else if (newChildSize < 256) {
            return new byte[]{(byte) 0x81, (byte) newChildSize };
        } else {
            return new byte[]{(byte) 0x82,
                    (byte) (newChildSize >>> 8 & 0xFF),
                    (byte) (newChildSize & 0xFF)
            };
        }
    }

    /**
     * Формирует из набора байтов поле класса тэга.
     */
    public static long bytesToTag(byte[] tag) {
        long tagCharacteristics = 0;
        for (int i = 0; i < tag.length; i++) {
            // Tag bytes fill the long from the top byte down and the byte count goes in the lowest
            // byte, so 9F 66 becomes 0x9F66000000000002.
            tagCharacteristics |= ((long) tag[i] & 0xFF) << (8 * (7 - i));
        }
        return tagCharacteristics | (tag.length & 0xFF);
    }

    /**
     * Формирует из поля класса тэга его строковое представление.
     */
    public static String tagToString(long tag) {
        return HexUtils.toHex(tagToBytes(tag));
    }

    public static boolean isConstructed(long tag) {
        // Tests bit 0x20 of the first tag byte: 0x70 is constructed, 0x9F is not.
        return ((tag >> 56) & 32) == 32;
    }

    /**
     * Формирует из поля класса тэга его байтовое представление.
     */
    public static byte[] tagToBytes(long tag) {
        int tagLength = tagLength(tag);
        byte[] bytes = new byte[tagLength];
        for (int i = 0; i < bytes.length; i++) {
            // Reverses bytesToTag: 0x9F66000000000002 gives {0x9F, 0x66}.
            bytes[i] = (byte) ((tag >>> (8 * (7 - i))) & 0xFF);
        }
        return bytes;
    }

    public static int tagLength(long tag) {
        return (int) (tag & 0xFF);
    }

    /**
     * Проверяет, содержит ли массив данных только печатные символы.
     */
    public static boolean isPrintable(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            int code = data[i] & 0xFF;
            // The range 0x20..0x7F is inclusive, and an empty array counts as printable.
            if (code < 0x20 || code > 0x7F) {
                return false;
            }
        }
        return true;
    }

    /**
     * Формирует строковое представление структуры данных в виде дерева тэгов.
     */
    public static String format(TlvNode root, TagNames names) {
        StringBuilder sb = new StringBuilder();
        printNode(names, sb, root, 0);
        return sb.toString();
    }

    private static void printNode(TagNames names, Appendable sb, TlvNode emvNode, int indent) {
        try {
            for (int i = 0; i < indent; i++) {
                sb.append("--");
            }

            String tagName = emvNode.getTagName();
            // Without a TagNames instance only the raw tag is printed.
            sb.append(tagName + ((names == null) ? "" : " (" + names.getName(tagName) + ")"));
            if (emvNode instanceof TlvPrimitive) {
                byte[] tagData = ((TlvPrimitive) emvNode).value;
                // Printable values are shown as text decoded with the platform default charset,
                // and the rest as hex.
                sb.append((tagData == null) ? "" : ": " + ((TlvUtils.isPrintable(tagData))
                        ? new String(tagData) : "hex:" + HexUtils.toHex(tagData)));
                sb.append("\n");
            } else {
                sb.append("\n");
                for (TlvNode child : ((TlvConstructed) emvNode).children.values()) {
                    printNode(names, sb, child, indent + 1);
                }
            }
        } catch (IOException e) {
            // The IOException is logged rather than rethrown, so printing of sibling and parent
            // nodes goes on.
            Logger.error("Tags", "print", e);
        }
    }

    /**
     * Формирует целое число, в старшую часть которого записывает разделитель в виде scope, а
     * в младшую часть некоторое целое число для последующей передачи вместе scope.
     */
    private static int packTypeClass(int value, int scope) {
        // The value keeps its bits below 30 and scope takes the top two bits, so scope must be
        // 1..3.
        return value | (scope << 30);
    }

    /**
     * Извлекает значение младшей части, упакованной в целое число.
     */
    private static int lowWord(int packedData) {
        // Only the low 16 bits are taken, matching the largest two-byte length.
        return packedData & 0xFFFF;
    }

    /**
     * Извлекает значение старшей части, упакованной в целое число.
     */
    private static int highBits(int packedData) {
        return packedData >>> 30;
    }

}
