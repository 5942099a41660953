/*
 * Encodes bytes to standard Base64 text and decodes the text back. encode inserts a space after
 * every fifteen four-character groups, and the decoder skips whitespace and control characters
 * between groups, so its own output decodes. An '=' ends decoding.
 */
package com.baidu.eureka.page.authentication.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util {
    private final static char[] BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    public static String encode(byte[] src) {
        final int len = src.length;
        // The initial capacity is only an estimate; the buffer grows as needed.
        StringBuffer buffer = new StringBuffer(len * 3 / 2);
        int index = 0;
        // end is the last index at which a full three-byte group can start; for 5 bytes, end is 2,
        // so one group is encoded and i stops at 3.
        int end = len - 3;
        int i = 0;
        int n = 0;

        while (i <= end) {
            int d = ((((int) src[i]) & 0x0ff) << 16) |
                    ((((int) src[i + 1]) & 0x0ff) << 8) |
                    ((((int) src[i + 2]) & 0x0ff));

            buffer.append(BASE64_ALPHABET[(d >> 18) & 63]);
            buffer.append(BASE64_ALPHABET[(d >> 12) & 63]);
            buffer.append(BASE64_ALPHABET[(d >> 6) & 63]);
            buffer.append(BASE64_ALPHABET[d & 63]);

            i += 3;

            // n counts groups since the last space and reaches 14 on the fifteenth group, so a
            // space follows every 60 output characters.
            if (n++ >= 14) {
                n = 0;
                buffer.append(" ");
            }
        }

        // index is always 0, so these branches test for two or one leftover bytes: with 5 bytes, i
        // is 3, which equals len - 2, giving three characters and one '='. A length divisible by
        // three matches neither branch.
        if (i == index + len - 2) {
            int d = ((((int) src[i]) & 0x0ff) << 16) | ((((int) src[i + 1]) & 255) << 8);
            buffer.append(BASE64_ALPHABET[(d >> 18) & 63]);
            buffer.append(BASE64_ALPHABET[(d >> 12) & 63]);
            buffer.append(BASE64_ALPHABET[(d >> 6) & 63]);
            buffer.append("=");
        } else if (i == index + len - 1) {
            int d = (((int) src[i]) & 0x0ff) << 16;
            buffer.append(BASE64_ALPHABET[(d >> 18) & 63]);
            buffer.append(BASE64_ALPHABET[(d >> 12) & 63]);
            buffer.append("==");
        }

        return buffer.toString();
    }

    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z')
            return ((int) c) - 65;
        else if (c >= 'a' && c <= 'z')
            return ((int) c) - 97 + 26;
        else if (c >= '0' && c <= '9')
            return ((int) c) - 48 + 26 + 26;
        else
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                // Padding decodes as zero bits, and decodeToStream stops before writing the bytes
                // that those bits would form.
                case '=':
                    return 0;
                default:
                    // Any other character, including whitespace inside a group, fails the whole
                    // decode.
                    throw new RuntimeException("unexpected code: " + c);
            }
    }

    /**
     * Decodes the given Base64 encoded String to a new byte array. The byte
     * array holding the decoded data is returned.
     */

    public static byte[] decode(String s) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeToStream(s, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err
                    .println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    private static void decodeToStream(String s, OutputStream out) throws IOException {
        int i = 0;
        int len = s.length();

        while (true) {
            while (i < len && s.charAt(i) <= ' ')
                i++;

            if (i == len)
                break;

            // Each group needs four characters after the skipped whitespace; a shorter tail
            // indexes past the string and throws StringIndexOutOfBoundsException. For "TQ==", only
            // one byte is written.
            int tri = (decodeChar(s.charAt(i)) << 18)
                    + (decodeChar(s.charAt(i + 1)) << 12)
                    + (decodeChar(s.charAt(i + 2)) << 6)
                    + (decodeChar(s.charAt(i + 3)));

            out.write((tri >> 16) & 255);
            if (s.charAt(i + 2) == '=')
                break;
            out.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            out.write(tri & 255);

            i += 4;
        }
    }
}
