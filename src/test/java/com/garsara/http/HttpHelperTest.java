/*
 * Tests the library's HTTP client and its RequestHandler callbacks against an in-process
 * HttpServer on a loopback port that the OS picks. The server starts once for the class and serves
 * fixed JSON, an echo of the request body, an HTML page, a 404 and a 250000-byte file. Each
 * network test sends a request through the HttpHelper singleton with a Recorder, waits until
 * onFinish, then checks the callback order and the data each callback received. Error wording is
 * also checked without the network, by posting MSG_ERROR and MSG_SUCCESS messages to a handler and
 * draining the main Looper.
 */
package com.garsara.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.garsara.net.JsonRequestHandler;
import com.garsara.net.RequestHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.Wait;

/** The library's HTTP client against a loopback server: results come back through RequestHandler callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpHelperTest {

    /**
     * Shared by all tests; created in startServer and stopped in stopServer.
     */
    private static HttpServer server;
    /**
     * Set only after the server is bound, because the port is not known before then.
     */
    private static String base;
    /**
     * Body served by /file; it is filled with 7s before the server starts so a download can be
     * compared byte for byte.
     */
    private static final byte[] FILE = new byte[250000];

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        Arrays.fill(FILE, (byte) 7);
        // Port 0 lets the OS pick a free port, so no fixed port can collide; a backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The JSON text holds an escaped backslash, so the raw body keeps two backslashes while
        // the parsed name is a\b.
        server.createContext("/json", ex -> reply(ex, 200, "application/json", "{\"name\":\"a\\\\b\",\"n\":3}".getBytes("UTF-8")));
        // Returns the multipart body exactly as the client sent it, so the post tests can search
        // it for field headers and file contents.
        server.createContext("/echo", ex -> reply(ex, 200, "text/plain; charset=UTF-8", readAll(ex.getRequestBody())));
        // A 200 reply whose type is not JSON; the error test expects it to be reported as
        // SERVER_ADDRESS_CHANGED.
        server.createContext("/html", ex -> reply(ex, 200, "text/html", "<html/>".getBytes()));
        server.createContext("/missing", ex -> reply(ex, 404, "text/plain", "no".getBytes()));
        server.createContext("/file", ex -> reply(ex, 200, "application/octet-stream", FILE));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Drains the request body first, then sends headers with the exact body length so the response
     * is fixed-length rather than chunked. Closing the body stream ends the exchange.
     */
    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws java.io.IOException {
        readAll(ex.getRequestBody());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Copies in 8192-byte chunks until read returns -1; a stream with no bytes gives an empty
     * array.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Records every callback in order. */
    static class Recorder extends RequestHandler {
        /**
         * Callback labels in arrival order; onSpeedUpdate is not listed here, and only its size is
         * kept.
         */
        final List<String> calls = new ArrayList<String>();
        String result, error, digest;
        File file;
        /**
         * -2 marks that onProgress was never called, so it cannot be mistaken for any length the
         * server sends.
         */
        int contentLength = -2;
        long received;
        /**
         * Set only in onFinish, so waiting on it means the whole callback sequence has been
         * delivered.
         */
        boolean finished;

        @Override public void onDigest(String md5) { digest = md5; calls.add("digest"); }
        @Override public void onSuccess(String r) { result = r; calls.add("success"); }
        @Override public void onError(String e) { error = e; calls.add("error"); }
        @Override public void onProgress(int p) { contentLength = p; calls.add("length"); }
        /**
         * Keeps only the byte count; the download test expects it to reach the full file length,
         * 250000.
         */
        @Override public void onSpeedUpdate(long size, long speed) { received = size; }
        @Override public void onFileReceived(File f) { file = f; calls.add("file"); }
        @Override public void onStart() { calls.add("canceled"); }
        @Override public void onFinish() { finished = true; calls.add("finish"); }
    }

    /**
     * Uses Wait.until to hold the test until onFinish has run, so every assertion that follows
     * sees the complete sequence.
     */
    private Recorder await(Recorder r) {
        Wait.until(() -> r.finished);
        return r;
    }

    @Test
    public void getDeliversDigestOfTheUrlThenBodyThenFinish() {
        Recorder r = new Recorder();
        HttpHelper.getInstance().get(base + "/json", r);
        await(r);
        // The digest comes first, then the body, then finish, with nothing else in between.
        assertEquals(Arrays.asList("digest", "success", "finish"), r.calls);
        // The digest is of the request URL, not of the response body.
        assertEquals(RequestHandler.md5(base + "/json"), r.digest);
        assertEquals("{\"name\":\"a\\\\b\",\"n\":3}", r.result); // the body as sent, escapes kept
    }

    @Test
    public void postParamsSendsEachParamAndTheFileAsMultipartFields() throws Exception {
        File f = tmp.newFile("id.txt");
        Files.write(f.toPath(), "scan-bytes".getBytes());
        Recorder r = new Recorder();
        RequestParams params = new RequestParams();
        params.putParam("mobile", "13800138000");
        // A null value is still sent as a field: the echoed body must contain name="code".
        params.putParam("code", null);
        // The file goes as a part named FILE, with the file's own name as its filename.
        HttpHelper.getInstance().postParamsWithFile(base + "/echo", params, f, r);
        await(r);
        assertTrue(r.result, r.result.contains("name=\"mobile\"") && r.result.contains("13800138000"));
        assertTrue(r.result.contains("name=\"code\""));
        assertTrue(r.result.contains("name=\"FILE\"; filename=\"id.txt\"") && r.result.contains("scan-bytes"));
    }

    @Test
    public void postFileSendsTheFileAsPartFileBesideTheParams() throws Exception {
        File f = tmp.newFile("photo.txt");
        Files.write(f.toPath(), "picture-bytes".getBytes());
        RequestParams params = new RequestParams();
        params.putParam("userId", "42");
        Recorder r = new Recorder();
        HttpHelper.getInstance().postFileWithParams(base + "/echo", f, params, r);
        await(r);
        assertTrue(r.result, r.result.contains("name=\"FILE\"; filename=\"photo.txt\"") && r.result.contains("picture-bytes"));
        assertTrue(r.result.contains("42"));
    }

    @Test
    public void downloadReportsLengthProgressAndTheWrittenFile() throws Exception {
        // The dir folder does not exist yet, so the download is expected to create the parent
        // directory itself.
        File target = new File(tmp.getRoot(), "dir/app.apk");
        Recorder r = new Recorder();
        HttpHelper.getInstance().download(base + "/file", target, r);
        await(r);
        // A download has no success callback; the length arrives before the file, and the digest
        // precedes both.
        assertEquals(Arrays.asList("digest", "length", "file", "finish"), r.calls);
        // onProgress is expected to carry the response's Content-Length, here 250000.
        assertEquals(FILE.length, r.contentLength);
        assertEquals(FILE.length, r.received);
        assertEquals(target, r.file);
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void downloadStopsWhenTheHandlerIsMarkedCanceled() throws Exception {
        Recorder r = new Recorder();
        // Set before the request starts, so the download sees the flag from the outset.
        r.setCanceled(true); // the app's cancel button sets this flag
        HttpHelper.getInstance().download(base + "/file", tmp.newFile("x"), r);
        await(r);
        assertTrue(r.calls.toString(), r.calls.contains("canceled"));
        // No onFileReceived means the download did not complete.
        assertFalse(r.calls.toString(), r.calls.contains("file"));
    }

    @Test
    public void errorPathsEndInOnErrorWithTheirMessages() throws Exception {
        // A 404 and a non-JSON 200 each map to their own message, and neither produces a result.
        String[][] cases = {
                { "/missing", ErrorMessages.CONNECT_FAILED },
                { "/html", ErrorMessages.SERVER_ADDRESS_CHANGED },
        };
        for (String[] c : cases) {
            Recorder r = new Recorder();
            HttpHelper.getInstance().get(base + c[0], r);
            await(r);
            assertEquals(c[0], c[1], r.error);
            assertNull(r.result);
        }
        int closedPort;
        // Binds a free port and closes it at once, leaving a port with no listener, so the
        // connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        Recorder r = new Recorder();
        HttpHelper.getInstance().get("http://127.0.0.1:" + closedPort + "/", r);
        await(r);
        // A refused connection still runs digest, error and finish in that order, with no success.
        assertEquals(Arrays.asList("digest", "error", "finish"), r.calls);
    }

    @Test
    public void failuresAreWordedByTheirKind() {
        // Failures are worded by type. An unknown host or any other exception reads
        // CONNECT_FAILED, both timeout kinds read CONNECT_TIMEOUT, and a String is passed through
        // as the message itself.
        Object[][] cases = {
                { new UnknownHostException(), ErrorMessages.CONNECT_FAILED },
                { new ConnectTimeoutException(), ErrorMessages.CONNECT_TIMEOUT },
                { new java.net.ConnectException(), ErrorMessages.CONNECT_TIMEOUT },
                { new IllegalStateException(), ErrorMessages.CONNECT_FAILED },
                { "own text", "own text" },
        };
        for (Object[] c : cases) {
            Recorder r = new Recorder();
            // Posts straight to the handler with the case's object as msg.obj, so no network is
            // involved.
            r.sendMessage(Message.obtain(r, MessageCodes.MSG_ERROR, c[0]));
            // Runs the queued message on the main Looper, so onError has been called before the
            // assertion.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.valueOf(c[0]), c[1], r.error);
        }
        Recorder r = new Recorder();
        // A success message with a null body is reported through onError as SERVER_DATA_ERROR.
        r.sendMessage(Message.obtain(r, MessageCodes.MSG_SUCCESS, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ErrorMessages.SERVER_DATA_ERROR, r.error);
    }

    @Test
    public void jsonRequestHandlerParsesAnObjectAndRejectsOtherBodies() throws Exception {
        // One-element arrays let the local class store results that the test body can read.
        final JSONObject[] got = new JSONObject[1];
        final String[] error = new String[1];
        final boolean[] done = new boolean[1];
        class Json extends JsonRequestHandler {
            @Override public void onJsonReceived(JSONObject o) { got[0] = o; }
            @Override public void onError(String e) { error[0] = e; }
            @Override public void onFinish() { done[0] = true; }
        }
        HttpHelper.getInstance().get(base + "/json", new Json());
        Wait.until(() -> done[0]);
        assertEquals(3, got[0].getInt("n"));
        // The JSON escape a\\b decodes to a single backslash.
        assertEquals("a\\b", got[0].getString("name"));

        Json json = new Json();
        // Called directly: a JSON array body is not an object, so it ends in SERVER_DATA_ERROR.
        json.onSuccess("[1,2]");
        assertEquals(ErrorMessages.SERVER_DATA_ERROR, error[0]);
    }
}
