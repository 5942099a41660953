// Stand-in for the app's API server (which can't be had): serves the paths of the app's
// com.baidu.eureka.network.ApiService and KvxService on loopback, from the seed data in
// src/main/resources/stub/seed.json, keeping what the app sends; every answer is the envelope
// {"errno":0,"errmsg":"","data":{...},"time":...}.
package com.baidu.eureka.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Start: {@code String baseUrl = StubServer.start();} (a free port on 127.0.0.1, fresh seed
 * state), then point the app at it through AppPreference.DEBUG_HOST. Alone:
 * {@code java -cp <classes>:<gson> com.baidu.eureka.stub.server.StubServer [port]}.
 * Other parts add paths with {@link #route(String, Handler)}; one module class registers the
 * paths of one API module.
 */
public class StubServer {
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> FAIL_NEXT = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static volatile StubServer current;

    static {
        SystemModule.register();
        AudioModule.register();
        AuthModule.register();
        CardModule.register();
        CelebrityModule.register();
        CollectModule.register();
        LemmaModule.register();
        LessonModule.register();
        IndexModule.register();
        MessageModule.register();
        PersonalModule.register();
        QuestionModule.register();
        TagModule.register();
        ThumbModule.register();
        UploadModule.register();
        BosModule.register();
        VideoModule.register();
        UpdateModule.register();
    }

    private final HttpServer server;
    private final StubStore store;
    private final String baseUrl;

    private StubServer(int port) throws IOException {
        store = new StubStore();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        KlogHandler.register(server);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on a free loopback port with fresh seed state (stopping a running one); returns its base URL. */
    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        stop();
        FAIL_NEXT.clear();
        try {
            current = new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
        return current.baseUrl;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
        }
    }

    /** The running server's state. */
    public static StubStore store() {
        return current.store;
    }

    public static String baseUrl() {
        return current == null ? null : current.baseUrl;
    }

    /** Adds (or replaces) the handler of a path, for this and later servers. */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** The next request to path answers errno (e.g. an expired login, 1002), with data {}. */
    public static void failNext(String path, int errno) {
        FAIL_NEXT.put(path, errno);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            StubRequest request = new StubRequest(exchange);
            if (path.startsWith(StubStore.FILES_PATH)) {
                byte[] bytes = store.file(path.substring(StubStore.FILES_PATH.length()));
                send(exchange, bytes == null ? 404 : 200, "application/octet-stream", bytes == null ? new byte[0] : bytes);
                return;
            }
            if (path.startsWith(PlaceholderImage.PATH)) {
                send(exchange, 200, "image/png", PlaceholderImage.PNG);
                return;
            }
            JsonObject envelope = new JsonObject();
            JsonElement data;
            int errno = 0;
            String errmsg = "";
            Handler handler = ROUTES.get(path);
            Integer fail = FAIL_NEXT.remove(path);
            try {
                if (handler == null) {
                    throw new StubException(Errno.API_NOT_FOUND, "接口未找到");
                }
                if (fail != null) {
                    throw new StubException(fail, "");
                }
                Object result;
                synchronized (store) {
                    result = handler.handle(request);
                }
                data = result == null ? new JsonObject()
                        : result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            } catch (StubException e) {
                errno = e.errno;
                errmsg = e.getMessage();
                data = new JsonObject();
            }
            envelope.addProperty("errno", errno);
            envelope.addProperty("errmsg", errmsg);
            envelope.add("data", data);
            envelope.addProperty("time", System.currentTimeMillis() / 1000);
            // The state keeps the seed's picture addresses; the app gets this server's /img/ ones.
            String text = GSON.toJson(envelope).replace(PlaceholderImage.SEED_PREFIX, baseUrl + PlaceholderImage.PATH);
            send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("errno", Errno.INTERNAL_ERROR);
            envelope.addProperty("errmsg", String.valueOf(e));
            envelope.add("data", new JsonObject());
            envelope.addProperty("time", System.currentTimeMillis() / 1000);
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + url + " (set it as the app's debug host)");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}
