/*
 * Implements RC4 over a 256-entry state. A key of 5 to 255 characters is scheduled into the state,
 * and the keystream generated from it is XORed with the data, so running the same transform again
 * restores the input. Key and state are instance fields, reset before and after each operation.
 * Separately, renderData forwards to the native ImageRender call with the application's assets.
 */
package com.baidu.eureka.page.play.utils;

import android.content.Context;

import java.util.Arrays;

/**
 * Symmetric RC4 stream cipher: the same transform both encrypts and decrypts.
 */
public class Rc4Cipher {

    private static final int STATE_LENGTH = 256;
    private static final int MIN_KEY_LENGTH = 5;

    /**
     * 255 bytes, the longest key setKey accepts; setKey replaces it with the key's own bytes.
     */
    private byte[] key = new byte[STATE_LENGTH - 1];
    private int state[] = new int[STATE_LENGTH];

    private Rc4Cipher() {
        reset();
    }

    static String renderData(Context context, String data) {
        // Returns null when the context is null.
        return context != null ? ImageRender.getInstance().getImageRenderData(context.getApplicationContext().getAssets(), data) : null;
    }

    /**
     * Cipher Key Scheduling Algorithm
     */
    private int[] initState(byte[] key) {
        int[] state = new int[STATE_LENGTH];
        for (int i = 0; i < STATE_LENGTH; i++) {
            state[i] = i;
        }
        int next = 0;
        for (int i = 0; i < STATE_LENGTH; i++) {
            // Masking with 255 is mod 256 because the length is a power of two. Key bytes above
            // 127 are negative in Java, and the mask still folds the sum into 0..255.
            next = (next + state[i] + key[i % key.length]) & (STATE_LENGTH - 1);
            swap(i, next, state);
        }
        return state;
    }

    private void reset() {
        Arrays.fill(key, (byte) 0);
        Arrays.fill(state, 0);
    }

    private byte[] encrypt(String string, String key) {
        // Resetting before and after means no key bytes or state remain between calls. getBytes
        // uses the platform default charset.
        reset();
        final byte[] data = string.getBytes();
        setKey(key);
        byte[] bytes = transform(data);
        reset();
        return bytes;
    }

    private String decrypt(byte[] data, String key) {
        reset();
        // Returns an empty string when the key length is out of range.
        if (setKey(key)) {
            byte[] bytes = transform(data);
            reset();
            // Decodes with the platform default charset, which must match the one used when the
            // data was encoded.
            return new String(bytes);
        }
        return "";
    }

    private byte[] transform(byte[] data) {
        // The state is rebuilt from the key on each call, so every call starts the keystream from
        // the beginning.
        this.state = initState(key);
        byte[] result = new byte[data.length];
        int i = 0;
        int next = 0;
        for (int ii = 0; ii < data.length; ii++) {
            i = (i + 1) % STATE_LENGTH;
            next = (next + state[i]) % STATE_LENGTH;
            swap(i, next, state);
            // Since the output is data XOR keystream, transforming twice with the same key returns
            // the original bytes.
            result[ii] = (byte) (state[(state[i] + state[next]) % STATE_LENGTH] ^ data[ii]);
        }
        return result;
    }

    private void swap(int i, int next, int[] state) {
        int temp = state[i];
        state[i] = state[next];
        state[next] = temp;
    }

    private boolean setKey(String key) {
        // The range check counts characters, while the stored key is the encoded bytes, which can
        // be longer for non-ASCII keys.
        if (key.length() >= MIN_KEY_LENGTH && key.length() < STATE_LENGTH) {
            this.key = key.getBytes();
            return true;
        }
        return false;
    }
}
