// Part of the stand-in for the app's API server (see StubServer): /api/system/*, /api/config/*.
package com.baidu.eureka.stub.server;

import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class SystemModule {
    static void register() {
        // anti-spam device registration: hands out the second sign
        StubServer.route("/api/system/devicereg", r -> json("data", "signb-" + Integer.toHexString(r.opt("data", "").hashCode()),
                "expire", 7 * 24 * 3600));
        StubServer.route("/api/config/eureka", r -> {
            JsonObject config = store().obj("config").deepCopy();
            config.getAsJsonObject("klog").addProperty("reportAddress", StubServer.baseUrl() + KlogHandler.UPLOAD_PATH);
            return config;
        });
    }
}
