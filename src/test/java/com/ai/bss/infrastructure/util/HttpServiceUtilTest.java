/*
 * Starts a small echo HTTP server on a free local port and calls each HttpServiceUtil method
 * against it, comparing the echoed method, path, X-Test header and body. A separate raw socket
 * server checks that a GET closes its connection once the answer is read. The echo server is
 * shared by all tests and started once before them and stopped after them.
 */
package com.ai.bss.infrastructure.util;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpServiceUtilTest {

    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;

    private static HttpServer server;
    private static String url;

    /** Echoes the method, URI, the X-Test header and the body; /fail answers 500. */
    @BeforeAll
    static void startEchoServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The answer is the method and URI, then the X-Test header value or null, then the
            // request body, so each test can tell what was actually sent.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\nX-Test="
                    + exchange.getRequestHeaders().getFirst("X-Test") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), UTF8)).getBytes(UTF8);
            // Any request to /fail answers with status 500, which the utilities turn into an empty
            // string.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopEchoServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    void buildUrlWithAndWithoutParameters() {
        assertEquals("http://h/s", HttpServiceUtil.buildUrl(Collections.emptyMap(), "http://h/s"));
        // A LinkedHashMap keeps a before b, so the expected query string has a fixed order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1 2");
        params.put("b", "中");
        // Values are form-encoded in UTF-8: the space becomes a plus sign and the Chinese
        // character its percent escapes.
        assertEquals("http://h/s?a=1+2&b=%E4%B8%AD", HttpServiceUtil.buildUrl(params, "http://h/s"));
    }

    @Test
    void getCalls() {
        assertThat(HttpServiceUtil.sendRequest(url + "/r?x=1"), containsString("GET /r?x=1"));
        // Without a headers map no X-Test header is sent, so the echo shows null.
        assertThat(HttpServiceUtil.sendGet(url + "/g", UTF8), containsString("GET /g\nX-Test=null"));
        Map<String, String> headers = Collections.singletonMap("X-Test", "h1");
        assertThat(HttpServiceUtil.sendGet(url + "/g", UTF8, headers), containsString("GET /g\nX-Test=h1"));
        // Both argument orders of the headers overload send the header.
        assertThat(HttpServiceUtil.sendGet(url + "/g", headers, UTF8), containsString("GET /g\nX-Test=h1"));
        assertEquals("", HttpServiceUtil.sendGet(url + "/fail", UTF8));
    }

    @Test
    void postAndPutCalls() {
        Map<String, String> params = Collections.singletonMap("k", "值");
        // The parameter map is sent as a JSON body, and its non-ASCII value arrives intact in
        // UTF-8.
        assertEquals("POST /p\nX-Test=null\n{\"k\":\"值\"}", HttpServiceUtil.sendPost(url + "/p", params, UTF8));
        Map<String, String> headers = Collections.singletonMap("X-Test", "h1");
        assertEquals("POST /p\nX-Test=h1\n{\"k\":\"值\"}", HttpServiceUtil.sendPost(url + "/p", params, UTF8, headers));
        assertEquals("POST /p\nX-Test=h1\n{\"k\":\"值\"}",
                HttpServiceUtil.sendPost(url + "/p", new JSONObject(Collections.singletonMap("k", "值")), UTF8, headers));
        // Values that are not strings are kept as JSON values, so 1 is sent as a number.
        assertEquals("POST /p\nX-Test=null\n{\"k\":1}",
                HttpServiceUtil.sendPostRequest(url + "/p", Collections.singletonMap("k", (Object) 1), UTF8));
        // When the charset is given by name, this overload sends multipart form data instead of
        // JSON, one part per parameter.
        String multipart = HttpServiceUtil.sendPostRequest(url + "/m", Collections.singletonMap("k", "v"), "UTF-8");
        assertThat(multipart, containsString("POST /m"));
        assertThat(multipart, containsString("Content-Disposition: form-data; name=\"k\""));
        // A 500 answer gives an empty string here as well.
        assertEquals("", HttpServiceUtil.sendPostRequest(url + "/fail", params, "UTF-8"));
        // PUT sends the same JSON body as POST.
        assertEquals("PUT /u\nX-Test=null\n{\"k\":\"值\"}", HttpServiceUtil.sendPut(url + "/u", params, UTF8));
    }

    @Test
    void callClosesItsConnectionOnceAnswered() throws Exception {
        try (ServerSocket listener = new ServerSocket(0)) {
            // Reads the request headers up to the blank line, answers with a fixed two-byte body,
            // then waits for the client to close.
            CompletableFuture<Integer> afterAnswer = CompletableFuture.supplyAsync(() -> {
                try (Socket socket = listener.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
                    while (!in.readLine().isEmpty()) {
                        // request headers
                    }
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes(UTF8));
                    // The timeout keeps the test from hanging: a client that keeps the connection
                    // open makes the read fail after five seconds instead of returning.
                    socket.setSoTimeout(5000);
                    // A read that returns -1 means end of stream, so the client closed its side
                    // after reading ok.
                    return in.read();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            assertEquals("ok", HttpServiceUtil.sendGet("http://localhost:" + listener.getLocalPort() + "/g", UTF8));
            assertEquals(-1, afterAnswer.get());
        }
    }
}
