/*
 * Encodes a byte array as text in a base32-style scheme. Each group of up to five input bytes is
 * split into eight 5-bit values, and each value picks a character from the alphabet in field a. A
 * short final group emits fewer characters, optionally followed by '=' padding. The three fields
 * set in the constructor fix the alphabet, padding and case for every call of the encoding method.
 */
package com.baidu.push.cid.b.m;

import java.io.ByteArrayOutputStream;

public class a {
    // alphabet of 32 characters
    public String a;
    // whether '=' padding is written
    public boolean b;
    // whether output characters are lowercased
    public boolean c;

    public a(String Alphabet, boolean Padding, boolean LowerCase) {
        a = Alphabet;
        b = Padding;
        c = LowerCase;
    }

    // number of padding characters for a group with n real bytes
    public static int a(int n) {
        switch (n) {
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 0;
        }
        return -1;
    }

    public String a(byte[] buf) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Rounds up: a 7-byte input gives (7+4)/5 = 2 groups, the second with two real bytes; an
        // empty array gives no groups and an empty string.
        for (int i = 0; i < (buf.length + 4) / 5; i++) {
            short[] tmp = new short[5];
            int[] pString = new int[8];
            int realBytes = 5;
            for (int j = 0; j < 5; j++) {
                int pos = i * 5 + j;
                if (pos < buf.length) {
                    // Masking turns negative Java bytes into 0..255 before shifting.
                    tmp[j] = (short) (buf[pos] & 0xFF);
                } else {
                    tmp[j] = 0;
                    realBytes--;
                }
            }

            int numPadChar = a(realBytes);
            // Each value is 0..31, so the (byte) cast keeps it unchanged and it indexes the
            // alphabet directly; the alphabet needs at least 32 characters.
            pString[0] = (byte) ((tmp[0] >> 3) & 0x1F);
            pString[1] = (byte) (((tmp[0] & 0x07) << 2) | (((tmp[1] >> 6) & 0x03)));
            pString[2] = (byte) ((tmp[1] >> 1) & 0x1F);
            pString[3] = (byte) (((tmp[1] & 0x01) << 4) | ((tmp[2] >> 4) & 0x0F));
            pString[4] = (byte) (((tmp[2] & 0x0F) << 1) | ((tmp[3] >> 7) & 0x01));
            pString[5] = (byte) ((tmp[3] >> 2) & 0x1F);
            pString[6] = (byte) (((tmp[3] & 0x03) << 3) | ((tmp[4] >> 5) & 0x07));
            pString[7] = (byte) (tmp[4] & 0x1F);

            for (int j = 0; j < 8 - numPadChar; j++) {
                char ch = this.a.charAt(pString[j]);
                ch = c ? Character.toLowerCase(ch) : ch;
                // write(int) keeps only the low eight bits, so each alphabet character becomes one
                // byte of the result.
                output.write(ch);
            }
            if (b == true) {
                for (int j = 8 - numPadChar; j < 8; j++) {
                    output.write('=');
                }
            }
        }
        return new String(output.toByteArray());
    }

}
