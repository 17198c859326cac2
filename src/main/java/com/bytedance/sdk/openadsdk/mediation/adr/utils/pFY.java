/*
 * A Reader over another Reader: every character passes through unchanged, and each JSON string
 * that passes (names and values) is handed to the callback, decoded, once its closing quote has
 * passed.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.utils;

import java.io.IOException;
import java.io.Reader;

public class pFY extends Reader {

    public interface gb {
        void onString(String value);
    }

    private final Reader in;
    private gb callback;
    /** The string being read; null outside a string. */
    private StringBuilder string;
    private boolean afterBackslash;
    /** Hex digits still to come of a unicode escape, and its value so far. */
    private int hexDigitsLeft;
    private int unicode;

    public pFY(Reader in) {
        this.in = in;
    }

    public pFY gb(gb callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        int count = in.read(buffer, offset, length);
        for (int i = offset; i < offset + count; i++) {
            take(buffer[i]);
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    private void take(char c) {
        if (string == null) {
            if (c == '"') {
                string = new StringBuilder();
            }
        } else if (afterBackslash) {
            afterBackslash = false;
            takeEscaped(c);
        } else if (hexDigitsLeft > 0) {
            unicode = unicode * 16 + Character.digit(c, 16);
            if (--hexDigitsLeft == 0) {
                string.append((char) unicode);
            }
        } else if (c == '\\') {
            afterBackslash = true;
        } else if (c == '"') {
            String value = string.toString();
            string = null;
            if (callback != null) {
                callback.onString(value);
            }
        } else {
            string.append(c);
        }
    }

    private void takeEscaped(char c) {
        switch (c) {
            case 'u':
                hexDigitsLeft = 4;
                unicode = 0;
                return;
            case 'b':
                c = '\b';
                break;
            case 'f':
                c = '\f';
                break;
            case 'n':
                c = '\n';
                break;
            case 'r':
                c = '\r';
                break;
            case 't':
                c = '\t';
                break;
            default:
                // '"', '\\' and '/' stand for themselves
                break;
        }
        string.append(c);
    }
}
