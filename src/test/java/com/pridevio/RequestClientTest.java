/*
 * Checks RequestClient end to end against a real local HTTP server. Before each test, a server on
 * a free port records each request as one line of method, URI, Token header, Content-Type and body
 * into received. Before each test, the client also gets a session with Token t1 and a report URL
 * on that server. Callback results go into answers. Requests complete on another thread, so tests
 * read both queues with a timed poll rather than right after the call.
 */
package com.pridevio;

import static com.pridevio.RequestClient.HttpMethod.GET;
import static com.pridevio.RequestClient.HttpMethod.POST;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.UTFDataFormatException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric supplies the Android Application that RequestClient's constructor needs.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestClientTest {
    /**
     * Blocking queues hand lines safely from the server and request threads to the test thread.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final RequestCallback callback = new RequestCallback() {
        public void onSuccess(String response) {
            answers.add("success " + response);
        }

        public void onFailure(int code, String message) {
            answers.add("failure " + code + " " + message);
        }
    };
    private final RequestClient client = new RequestClient(RuntimeEnvironment.getApplication());
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A missing header prints as "null" and an empty body leaves a trailing space, as the
            // GET test expects.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Token") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] body = "answer".getBytes();
            // Only the /missing path answers 404; every other path answers 200 with the body
            // "answer".
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        RequestSession session = new RequestSession();
        session.headers.put("Token", "t1");
        session.reportUrl = base + "/report";
        client.setSession(session);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String next(BlockingQueue<String> queue) throws InterruptedException {
        // poll gives null after 10 seconds, so a lost request fails the assertion instead of
        // hanging the test.
        return queue.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void getSendsParamsInQueryWithSessionHeader() throws Exception {
        RequestParams params = new RequestParams();
        params.put("a", "1");
        params.put("b", "x y");
        client.sendRequest(GET.ordinal(), params, callback, base + "/get");
        // GET puts the params in the query with the space as +, sends no Content-Type and no body.
        assertEquals("GET /get?a=1&b=x+y t1 null ", next(received));
        assertEquals("success answer", next(answers));
    }

    @Test
    public void postSendsParamsAsFormBody() throws Exception {
        RequestParams params = new RequestParams();
        params.put("name", "é€");
        client.sendRequest(POST.ordinal(), params, callback, base + "/post");
        // The body carries the UTF-8 bytes of é and €, percent-encoded.
        assertEquals("POST /post t1 application/x-www-form-urlencoded name=%C3%A9%E2%82%AC", next(received));
        assertEquals("success answer", next(answers));
    }

    @Test
    public void failuresReachOnFailure() throws Exception {
        client.sendRequest(GET.ordinal(), new RequestParams(), callback, base + "/missing");
        assertEquals("failure 404 answer", next(answers));
        // Opening and closing a socket yields a port nothing listens on at that moment, so the
        // connection is refused and onFailure gets -1.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        client.sendRequest(GET.ordinal(), new RequestParams(), callback, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        assertTrue(next(answers).startsWith("failure -1 "));
    }

    @Test
    public void reportEventPostsToReportUrl() throws Exception {
        client.reportEvent("login", "uid", "42");
        // No callback is passed; only the server's record is checked, with code first and the
        // extra pair after it.
        assertEquals("POST /report t1 application/x-www-form-urlencoded code=login&uid=42", next(received));
    }

    @Test
    public void utf8WriterWritesModifiedUtf8WithoutLength() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        RequestClient.Utf8Writer writer = client.new Utf8Writer(new DataOutputStream(bytes));
        // 'a' takes 1 byte, é 2 and € 3, so 6 in all.
        assertEquals(6, writer.utfLength("aé€"));
        writer.writeUtf("aé€");
        assertArrayEquals("aé€".getBytes("UTF-8"), bytes.toByteArray());
        // 21846 × 3 = 65538 bytes, just over the 65535 limit.
        assertThrows(UTFDataFormatException.class, () -> writer.writeUtf("€".repeat(21846)));
    }
}
