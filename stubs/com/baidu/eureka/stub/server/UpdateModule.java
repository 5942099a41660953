// Part of the stand-in server (see StubServer): the update service the update SDK stand-in
// (com.baidu.clientupdate.ClientUpdater) asks for the latest version, and the package it downloads.
package com.baidu.eureka.stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class UpdateModule {
    static final String CHECK = "/clientupdate/check";

    static void register() {
        // versioncode: the app's; data: the latest version, status "1" when it is newer, and where to get it
        StubServer.route(CHECK, r -> {
            long current = r.lng("versioncode");
            JsonObject data = latest().deepCopy();
            byte[] apk = ("stand-in package " + data.get("version").getAsString()).getBytes(StandardCharsets.UTF_8);
            data.addProperty("status", current < data.get("versioncode").getAsLong() ? "1" : "0");
            data.addProperty("downurl", store().fileUrl(store().putFile(apk)));
            data.addProperty("size", String.valueOf(apk.length));
            return data;
        });
    }

    /** The latest version the server holds (state key "clientupdate"); tests may change it. */
    static JsonObject latest() {
        JsonObject root = store().root();
        if (!root.has("clientupdate")) {
            root.add("clientupdate", json("version", "2.0.0", "versioncode", 200, "isforce", "0",
                    "changelog", "1. 新增消息提醒\n2. 修复已知问题"));
        }
        return root.getAsJsonObject("clientupdate");
    }
}
