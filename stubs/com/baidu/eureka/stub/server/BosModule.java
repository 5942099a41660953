// Part of the stand-in for the app's servers (see StubServer): the BOS object storage the video upload
// sends to (/bos/put, /bos/part, /bos/complete, /bos/listparts, /bos/abort; query bucket, key, uploadId,
// partNumber; the raw bytes as body). Stored objects are listed in "bosObjects" (bucket, key, fileId,
// size) and served at /files/<fileId>.
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class BosModule {
    /** uploadId -> partNumber -> bytes */
    private static final Map<String, TreeMap<Integer, byte[]>> PARTS = new ConcurrentHashMap<>();

    static void register() {
        StubServer.route("/bos/put", r -> json("eTag", putObject(r.str("bucket"), r.str("key"), r.body())));
        StubServer.route("/bos/part", r -> {
            byte[] bytes = r.body();
            PARTS.computeIfAbsent(r.str("uploadId"), k -> new TreeMap<>()).put(r.integer("partNumber"), bytes);
            return json("eTag", etag(bytes));
        });
        StubServer.route("/bos/complete", r -> {
            // The stub ignores any part list in the request and joins every part stored under this
            // uploadId in part-number order, while BOS builds the object only from the parts that
            // the completion request lists with their ETags.
            TreeMap<Integer, byte[]> parts = PARTS.remove(r.str("uploadId"));
            if (parts == null) {
                throw new StubException(Errno.INTERNAL_ERROR, "NoSuchUpload");
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] part : parts.values()) {
                all.write(part, 0, part.length);
            }
            return json("eTag", putObject(r.str("bucket"), r.str("key"), all.toByteArray()));
        });
        StubServer.route("/bos/listparts", r -> {
            JsonArray list = new JsonArray();
            TreeMap<Integer, byte[]> parts = PARTS.get(r.str("uploadId"));
            if (parts != null) {
                for (Map.Entry<Integer, byte[]> part : parts.entrySet()) {
                    list.add(json("partNumber", part.getKey(), "eTag", etag(part.getValue())));
                }
            }
            return json("parts", list);
        });
        StubServer.route("/bos/abort", r -> {
            PARTS.remove(r.str("uploadId"));
            return null;
        });
    }

    private static String putObject(String bucket, String key, byte[] bytes) {
        String fileId = store().putFile(bytes);
        JsonObject object = json("bucket", bucket, "key", key, "fileId", fileId, "size", bytes.length);
        store().list("bosObjects").add(object);
        return etag(bytes);
    }

    /**
     * The ETag here is the hex of Java's array hash followed by "-" and the byte count, not the
     * MD5 hex digest that BOS returns for an object.
     */
    private static String etag(byte[] bytes) {
        return Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "-" + bytes.length;
    }
}
