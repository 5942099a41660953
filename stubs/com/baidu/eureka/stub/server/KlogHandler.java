// Stands in for the klog statistics servers (config/sync and log upload) that the app's
// statistics.KlogInitializer and common.klog workers talk to; registered by StubServer.
package com.baidu.eureka.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the klog statistics servers the app's KlogInitializer talks to: the config/sync
 * call (GET {@link #SYNC_PATH}: where to upload, the session timeout and the debug log level) and
 * the log upload (POST {@link #UPLOAD_PATH}: a gzipped body of "k=v&k=v" lines with the headers
 * Content-Encoding: gzip, length (raw bytes) and md5 (CRC32 of "raw length%gzipped length")).
 * Its answers are plain JSON, not the API envelope, so StubServer hands it its paths through
 * {@link #register(HttpServer)}. It keeps the lines it accepted so a test can read them
 * ({@link #current()}).
 */
public class KlogHandler implements HttpHandler {

    public static final String SYNC_PATH = "/api/config/app";

    public static final String UPLOAD_PATH = "/klog/app";

    /** Seconds of pause after which the app starts a new session. */
    public static final long SESSION_TIMEOUT = 30;

    /** android.util.Log.ERROR */
    public static final int LOG_LEVEL = 6;

    private static volatile KlogHandler sCurrent;

    private final List<String> mLines = new CopyOnWriteArrayList<>();

    private final AtomicInteger mSyncCount = new AtomicInteger();

    private final AtomicInteger mUploadCount = new AtomicInteger();

    /** Serves the klog paths on server, with fresh state. */
    public static void register(HttpServer server) {
        sCurrent = new KlogHandler();
        server.createContext(SYNC_PATH, sCurrent);
        server.createContext(UPLOAD_PATH, sCurrent);
    }

    /** The handler of the last server started. */
    public static KlogHandler current() {
        return sCurrent;
    }

    /** The log lines accepted so far, in arrival order. */
    public List<String> lines() {
        return new ArrayList<>(mLines);
    }

    public int syncCount() {
        return mSyncCount.get();
    }

    /** Accepted uploads. */
    public int uploadCount() {
        return mUploadCount.get();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (SYNC_PATH.equals(path)) {
            mSyncCount.incrementAndGet();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            answer(exchange, 200, "{\"reportAddress\":\"" + base + UPLOAD_PATH + "\",\"sessionTimeout\":"
                    + SESSION_TIMEOUT + ",\"log-level\":" + LOG_LEVEL + "}");
        } else if (UPLOAD_PATH.equals(path) && "POST".equals(exchange.getRequestMethod())) {
            String text = accept(exchange, body);
            if (text == null) {
                answer(exchange, 400, "{\"errno\":400,\"errmsg\":\"bad upload\"}");
                return;
            }
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    mLines.add(line.trim());
                }
            }
            mUploadCount.incrementAndGet();
            answer(exchange, 200, "{\"errno\":0,\"errmsg\":\"\"}");
        } else {
            answer(exchange, 404, "{\"errno\":404,\"errmsg\":\"not found\"}");
        }
    }

    /** The unzipped body, or null when the headers don't match it. */
    private static String accept(HttpExchange exchange, byte[] body) {
        if (!"gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            return null;
        }
        byte[] raw;
        try {
            raw = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        } catch (IOException e) {
            return null;
        }
        CRC32 crc = new CRC32();
        crc.update((raw.length + "%" + body.length).getBytes(StandardCharsets.UTF_8));
        if (!String.valueOf(raw.length).equals(exchange.getRequestHeaders().getFirst("length"))
                || !String.valueOf(crc.getValue()).equals(exchange.getRequestHeaders().getFirst("md5"))) {
            return null;
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
