// Part of the stand-in for the app's API server (see StubServer): its state, loaded from the
// seed data file and changed by what the app sends.
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class StubStore {
    public static final String SEED = "/stub/seed.json";
    static final String FILES_PATH = "/files/";

    private final JsonObject root;
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(900000);

    StubStore() {
        try (InputStream in = StubStore.class.getResourceAsStream(SEED)) {
            root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub seed " + SEED + " unreadable", e);
        }
    }

    /** The whole state (the seed's top-level keys); tests may read or change it. */
    public JsonObject root() {
        return root;
    }

    public JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    /** A top-level list, made empty on first use when the seed has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Keeps uploaded bytes; GET /files/&lt;id&gt; serves them. */
    public String putFile(byte[] bytes) {
        String id = String.valueOf(nextId());
        files.put(id, bytes);
        return id;
    }

    public byte[] file(String id) {
        return files.get(id);
    }

    public String fileUrl(String id) {
        return StubServer.baseUrl() + FILES_PATH + id;
    }

    // ---- helpers for the modules ----

    /** {listKey: items[base, base+rn), base: next offset, hasMore: 0|1}; base and rn from the request. */
    static JsonObject page(JsonArray items, String listKey, StubRequest request) throws StubException {
        int from = request.optInt("base", 0);
        int rn = request.optInt("rn", 20);
        if (from < 0 || rn <= 0) {
            throw StubException.param(from < 0 ? "base" : "rn");
        }
        JsonArray slice = new JsonArray();
        for (int i = from; i < items.size() && i < from + rn; i++) {
            slice.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add(listKey, slice);
        page.addProperty("base", String.valueOf(from + slice.size()));
        page.addProperty("hasMore", from + slice.size() < items.size() ? 1 : 0);
        return page;
    }

    /** The first element whose key reads as value, or null. */
    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && !item.get(key).isJsonNull() && item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The payload of a sub-typed item ({"_subType":"tplX","tplX":{...}}). */
    static JsonObject sub(JsonObject item) {
        return item.getAsJsonObject(item.get("_subType").getAsString());
    }

    static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    static int num(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }

    /** {"k1": v1, "k2": v2, ...} from pairs; values are JsonElements, numbers, strings or booleans. */
    static JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value != null) {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }

    static JsonElement parse(String text) throws StubException {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            throw new StubException(Errno.PARAM_ERR, "参数错误: " + e.getMessage());
        }
    }

    /** A JSON array sent as the field name, else PARAM_ERR. */
    static JsonArray array(String text, String name) throws StubException {
        JsonElement parsed = parse(text);
        if (!parsed.isJsonArray()) {
            throw StubException.param(name);
        }
        return parsed.getAsJsonArray();
    }
}
