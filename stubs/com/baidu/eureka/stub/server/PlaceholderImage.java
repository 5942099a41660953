// Part of the stand-in for the app's API server (see StubServer): the seed's pictures
// (https://img.example/...) can't be had, so the server sends its own /img/ address for them and
// answers every /img/ path with this one plain picture, a solid blue-grey PNG.
package com.baidu.eureka.stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class PlaceholderImage {
    static final String SEED_PREFIX = "https://img.example/";
    static final String PATH = "/img/";
    static final byte[] PNG = png(64, 64, 0x7F8FA6);

    private PlaceholderImage() {
    }

    private static byte[] png(int width, int height, int rgb) {
        byte[] rows = new byte[height * (1 + width * 3)];
        for (int i = 0; i < rows.length; i++) {
            int x = i % (1 + width * 3);
            // Each row starts with filter byte 0, then R, G, B per pixel.
            rows[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buffer = new byte[rows.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(head, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
