/*
 * Holds an Android Context and a RequestSession and offers request, session and event-reporting
 * calls, each of which passes its receiver, its arguments and two numeric constants to Utils.rL in
 * one Object array. The inner Utf8Writer encodes a string to UTF-8 bytes and writes them to a
 * DataOutputStream. It works in three steps: utfLength counts the bytes, writeUtf rejects counts
 * above 65535, and writeEncoded fills an array of exactly that size and writes it.
 */
package com.pridevio;

import android.content.Context;

import com.nexjsdk.secsdk.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;

/**
 * 请求客户端
 */
public class RequestClient {

    public Context context;
    public RequestSession session;


    public enum HttpMethod {
        GET,
        POST;

        /**
         * Builds a new array on each call, so a caller may change the result without affecting
         * other callers.
         */
        public static HttpMethod[] all() {
            return new HttpMethod[]{GET, POST};
        }
    }


    public RequestClient(Context context) {
        this.context = context;
    }

    /**
     * Static, so the client goes in as an argument and the receiver slot is null; a result that is
     * not a RequestSession throws ClassCastException at this cast.
     */
    public static RequestSession sessionOf(RequestClient requestClient) {
        return (RequestSession) Utils.rL(new Object[]{null, requestClient, 2928, 1790392911559L});
    }

    public void sendRequest(int method, RequestParams params, RequestCallback callback, String url) {
        Utils.rL(new Object[]{this, method, params, callback, url, 2929, 1790392911560L});
    }

    public void setSession(RequestSession session) {
        Utils.rL(new Object[]{this, session, 2930, 1790392911561L});
    }

    public void reportEvent(String code, String key, String value) {
        Utils.rL(new Object[]{this, code, key, value, 2931, 1790392911562L});
    }

    public class Utf8Writer {
        public DataOutputStream out;

        public Utf8Writer(DataOutputStream out) {
            this.out = out;
        }

        /**
         * Counts one byte for chars 1 to 127, two for 0 and 128 to 2047, and three for the rest;
         * char 0 fails the first test and lands in the two-byte branch. For "aé€" the count is 1 +
         * 2 + 3 = 6, and each surrogate half counts three.
         */
        public final long utfLength(String value) {
            int count = 0;
            int len = value.length();
            int i = 0;
            while (i < len) {
                char c = value.charAt(i);
                if (c > 0 && c <= 127) {
                    count++;
                } else if (c <= 2047) {
                    count += 2;
                } else {
                    count += 3;
                }
                i++;
            }
            return count;
        }

        public final void writeUtf(String value) throws UTFDataFormatException {
            long utflen = utfLength(value);
            if (utflen > 65535) {
                throw new UTFDataFormatException("UTFwrite");
            }
            writeEncoded(value, utflen);
        }

        /**
         * Uses the same three ranges as utfLength, so count ends equal to utflen and the array is
         * filled exactly. Only the encoded bytes are written, with no length prefix, and an
         * IOException is printed rather than thrown.
         */
        public void writeEncoded(String value, long utflen) {
            int strlen = value.length();
            byte[] bytearr = new byte[(int) utflen];
            int count = 0;
            for (int i = 0; i < strlen; i++) {
                char c = value.charAt(i);
                if (c > 0 && c <= 127) {
                    bytearr[count++] = (byte) c;
                } else if (c <= 2047) {
                    // Two-byte form: 110 plus the top five bits, then 10 plus the low six bits; é
                    // (0xE9) becomes 0xC3 0xA9.
                    bytearr[count] = (byte) (((c >> 6) & 31) | 192);
                    bytearr[count + 1] = (byte) ((c & 63) | 128);
                    count += 2;
                } else {
                    // Three-byte form for 2048 and up: 1110 plus the top four bits, then two
                    // 10-prefixed groups of six bits; € (0x20AC) becomes 0xE2 0x82 0xAC.
                    bytearr[count] = (byte) (((c >> 12) & 15) | 224);
                    bytearr[count + 1] = (byte) (((c >> 6) & 63) | 128);
                    bytearr[count + 2] = (byte) ((c & 63) | 128);
                    count += 3;
                }
            }
            try {
                this.out.write(bytearr, 0, count);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
