// Part of the AwesomeQRCode stand-in: writes one bitmap as a one-frame GIF89a (6x6x6 colour cube,
// fully transparent pixels kept transparent, LZW-compressed).
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes just one frame with no delay, so a GIF background comes out as a still picture, unlike
 * AwesomeQRCode, which renders every frame of the background GIF.
 */
final class GifFrameWriter {
    private static final int TRANSPARENT_INDEX = 216;
    private static final int MIN_CODE_SIZE = 8;
    private static final int CLEAR_CODE = 1 << MIN_CODE_SIZE;
    private static final int END_CODE = CLEAR_CODE + 1;
    private static final int MAX_CODES = 4096;

    private GifFrameWriter() {
    }

    static void write(Bitmap frame, File file) throws IOException {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indices = new byte[pixels.length];
        boolean hasTransparency = false;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            if ((pixel >>> 24) < 128) {
                indices[i] = (byte) TRANSPARENT_INDEX;
                hasTransparency = true;
            } else {
                int r = level((pixel >> 16) & 0xFF);
                int g = level((pixel >> 8) & 0xFF);
                int b = level(pixel & 0xFF);
                indices[i] = (byte) (r * 36 + g * 6 + b);
            }
        }

        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write("GIF89a".getBytes(StandardCharsets.US_ASCII));
            writeShort(out, width);
            writeShort(out, height);
            // Global colour table of 256 entries, 8 bits per primary.
            out.write(0xF7);
            out.write(0);
            out.write(0);
            for (int i = 0; i < 256; i++) {
                if (i < 216) {
                    out.write(i / 36 * 51);
                    out.write(i / 6 % 6 * 51);
                    out.write(i % 6 * 51);
                } else {
                    out.write(0);
                    out.write(0);
                    out.write(0);
                }
            }
            // Graphic control extension: no delay, optional transparent index.
            out.write(0x21);
            out.write(0xF9);
            out.write(4);
            out.write(hasTransparency ? 1 : 0);
            writeShort(out, 0);
            out.write(TRANSPARENT_INDEX);
            out.write(0);
            // Image descriptor.
            out.write(0x2C);
            writeShort(out, 0);
            writeShort(out, 0);
            writeShort(out, width);
            writeShort(out, height);
            out.write(0);
            out.write(MIN_CODE_SIZE);
            byte[] data = compress(indices);
            for (int offset = 0; offset < data.length; offset += 255) {
                int length = Math.min(255, data.length - offset);
                out.write(length);
                out.write(data, offset, length);
            }
            out.write(0);
            out.write(0x3B);
        }
    }

    private static int level(int channel) {
        return (channel + 25) / 51;
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private static byte[] compress(byte[] indices) {
        BitWriter bits = new BitWriter();
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = MIN_CODE_SIZE + 1;
        int nextCode = END_CODE + 1;
        bits.write(CLEAR_CODE, codeSize);
        int prefix = indices.length == 0 ? -1 : indices[0] & 0xFF;
        for (int i = 1; i < indices.length; i++) {
            int k = indices[i] & 0xFF;
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, codeSize);
            if (nextCode < MAX_CODES) {
                table.put(key, nextCode++);
                // The decoder adds its entry one code later, so it widens when nextCode passes 2^codeSize.
                if (nextCode > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                bits.write(CLEAR_CODE, codeSize);
                table.clear();
                codeSize = MIN_CODE_SIZE + 1;
                nextCode = END_CODE + 1;
            }
            prefix = k;
        }
        if (prefix >= 0) {
            bits.write(prefix, codeSize);
            if (nextCode >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
        }
        bits.write(END_CODE, codeSize);
        return bits.toByteArray();
    }

    private static final class BitWriter {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int buffer;
        private int count;

        void write(int code, int size) {
            buffer |= code << count;
            count += size;
            while (count >= 8) {
                bytes.write(buffer & 0xFF);
                buffer >>>= 8;
                count -= 8;
            }
        }

        byte[] toByteArray() {
            if (count > 0) {
                bytes.write(buffer & 0xFF);
                buffer = 0;
                count = 0;
            }
            return bytes.toByteArray();
        }
    }
}
