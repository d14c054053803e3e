/*
 * Carries out, from one static entry point, the work of several callers chosen by a numeric id.
 * That work covers number parsing with a typed default, regex search and match, the Validator
 * pattern checks, reading or replacing a RequestClient's session, and sending HTTP requests. rL
 * takes the id from the next-to-last slot of args and casts each other slot to the type its case
 * needs, so callers must pack args in exactly that order. sendRequest works on a new thread:
 * params become a form-encoded string, placed in the query for non-POST methods or in the body for
 * POST. It then adds the client's session headers and hands the answer to the callback from that
 * same thread.
 */
package com.nexjsdk.secsdk;

import com.pridevio.RequestCallback;
import com.pridevio.RequestClient;
import com.pridevio.RequestParams;
import com.pridevio.RequestSession;
import com.pridevio.Validator;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the bodies of the methods that call it. args[0] is the receiver (null for a static
 * method), then come the method's arguments, then the id of the method, then a long key that is
 * not used here.
 */
public class Utils {

    /**
     * Static bodies find their first argument at args[1], because args[0] is null for them;
     * instance bodies take the client from args[0]. An id with no case throws
     * IllegalArgumentException, and a slot of the wrong type throws ClassCastException.
     */
    public static Object rL(Object[] args) {
        int id = (Integer) args[args.length - 2];
        switch (id) {
            case 2849:
                // The two parse ids differ only in orDefault: here an unparsable string throws,
                // while 2852 returns the default instead.
                return parseNumber((String) args[1], (Number) args[2], false);
            case 2852:
                return parseNumber((String) args[1], (Number) args[2], true);
            case 2853:
                // find() stops at the first match anywhere in the text, so "year 2024 ok" with \d+
                // gives "2024". With no match the result is null, not an empty string.
                Matcher matcher = Pattern.compile((String) args[2]).matcher((String) args[1]);
                return matcher.find() ? matcher.group() : null;
            case 2851:
                // Pattern.matches needs the whole string to match, unlike find above; a null text
                // gives false without reaching the pattern.
                return args[1] != null && Pattern.matches((String) args[2], (String) args[1]);
            case 2850:
                return check(args, Validator.PHONE_REGEX);
            case 2854:
                return check(args, Validator.LOOSE_PHONE_REGEX);
            case 2855:
                return check(args, Validator.INTEGER_REGEX);
            case 2856:
                return check(args, Validator.POSITIVE_INTEGER_REGEX);
            case 2857:
                return check(args, Validator.NEGATIVE_INTEGER_REGEX);
            case 2858:
                return check(args, Validator.DIGITS_REGEX);
            case 2859:
                return check(args, Validator.FLOAT_REGEX);
            case 2860:
                return check(args, Validator.POSITIVE_FLOAT_REGEX);
            case 2861:
                return check(args, Validator.NEGATIVE_FLOAT_REGEX);
            case 2862:
                return check(args, Validator.NUMBER_REGEX);
            case 2928:
                // This body is static, so the client comes in args[1] rather than args[0].
                return ((RequestClient) args[1]).session;
            case 2929:
                // The slots are receiver, HTTP method ordinal, params, callback and url; the id
                // follows in args[5].
                sendRequest((RequestClient) args[0], (Integer) args[1], (RequestParams) args[2],
                        (RequestCallback) args[3], (String) args[4]);
                return null;
            case 2930:
                ((RequestClient) args[0]).session = (RequestSession) args[1];
                return null;
            case 2931:
                RequestClient client = (RequestClient) args[0];
                // RequestParams keeps insertion order, so the form body starts with code and then
                // the one extra pair, e.g. code=login&uid=42. The callback is null, so the answer
                // is read and then dropped.
                RequestParams params = new RequestParams();
                params.put("code", (String) args[1]);
                params.put((String) args[2], (String) args[3]);
                client.sendRequest(RequestClient.HttpMethod.POST.ordinal(), params, null,
                        RequestClient.sessionOf(client).reportUrl);
                return null;
            default:
                throw new IllegalArgumentException("unknown method id " + id);
        }
    }

    /**
     * Only args[1], the first argument of a static caller, is checked; any later slots are
     * ignored.
     */
    private static boolean check(Object[] args, String regex) {
        return Validator.matches((String) args[1], regex);
    }

    /**
     * Parses str as the default's own type; any other type, or a null default, gives a Double.
     */
    private static Number parseNumber(String str, Number defaultReturnValue, boolean orDefault) {
        // A null or empty string returns the default unparsed, even when the default itself is
        // null, whatever orDefault says.
        if (str == null || str.isEmpty()) {
            return defaultReturnValue;
        }
        try {
            // The instanceof checks pick the target type: "42" with 0L gives Long 42, and "1.5"
            // with 0f gives Float 1.5. Short and Byte also throw on values out of their range,
            // e.g. "40000" for a Short.
            if (defaultReturnValue instanceof Integer) return Integer.valueOf(str);
            if (defaultReturnValue instanceof Long) return Long.valueOf(str);
            if (defaultReturnValue instanceof Short) return Short.valueOf(str);
            if (defaultReturnValue instanceof Byte) return Byte.valueOf(str);
            if (defaultReturnValue instanceof Float) return Float.valueOf(str);
            return Double.valueOf(str);
        } catch (NumberFormatException e) {
            // With orDefault, any unparsable or out-of-range string, such as "1.5" against an
            // Integer default, yields the default; otherwise the NumberFormatException reaches the
            // caller.
            if (orDefault) {
                return defaultReturnValue;
            }
            throw e;
        }
    }

    /**
     * Runs on a thread of its own: Android allows no network on its main thread.
     */
    private static void sendRequest(RequestClient client, int method, RequestParams params,
                                    RequestCallback callback, String url) {
        // rL returns at once; the callbacks below are invoked on this worker thread, not on the
        // caller's.
        new Thread(() -> {
            try {
                StringBuilder body = new StringBuilder();
                // Keys and values are form-encoded in the map's order and joined by &. URLEncoder
                // turns a space into +, so b = "x y" becomes b=x+y.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (body.length() > 0) body.append('&');
                    body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                // method is an ordinal into HttpMethod.all(), and that constant's name becomes the
                // HTTP verb below.
                RequestClient.HttpMethod httpMethod = RequestClient.HttpMethod.all()[method];
                boolean post = httpMethod == RequestClient.HttpMethod.POST;
                String address = url;
                // Every method other than POST carries the params in the query, joined with & when
                // url already has one: /get with a=1 and b="x y" becomes /get?a=1&b=x+y.
                if (!post && body.length() > 0) {
                    address += (url.contains("?") ? "&" : "?") + body;
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setRequestMethod(httpMethod.name());
                // Session headers such as Token go on every request; with no session, none are
                // added.
                RequestSession session = RequestClient.sessionOf(client);
                if (session != null) {
                    for (Map.Entry<String, String> header : session.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (post) {
                    // setDoOutput must come before getOutputStream, or HttpURLConnection refuses
                    // to open the body stream.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    // The body is written without a length prefix. A body over 65535 encoded bytes
                    // throws UTFDataFormatException, which is an IOException, so it ends in
                    // onFailure(-1, ...).
                    client.new Utf8Writer(out).writeUtf(body.toString());
                    out.close();
                }
                // getResponseCode sends the request if needed and waits for the status line.
                int status = connection.getResponseCode();
                // For statuses of 400 and up the body is on the error stream, which can be null,
                // hence the null check in the read loop.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                // The answer is read in full even when no callback is set.
                if (callback == null) return;
                // Only 2xx counts as success; any other status, such as 404, goes to onFailure
                // with that status and the body.
                if (status / 100 == 2) {
                    callback.onSuccess(answer.toString("UTF-8"));
                } else {
                    callback.onFailure(status, answer.toString("UTF-8"));
                }
            } catch (IOException e) {
                // Connection and write errors arrive here and are reported as code -1 with the
                // exception's message, which may be null.
                if (callback != null) callback.onFailure(-1, e.getMessage());
            }
        }).start();
    }
}
