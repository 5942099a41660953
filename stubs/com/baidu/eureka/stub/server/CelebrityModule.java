// Part of the stand-in for the app's API server (see StubServer): /api/celebrity/*.
package com.baidu.eureka.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class CelebrityModule {
    static void register() {
        StubServer.route("/api/celebrity/infov2", r -> {
            JsonObject info = AuthModule.celebrity().deepCopy();
            info.addProperty("msgUnreadNum", MessageModule.unread());
            return info;
        });
        StubServer.route("/api/celebrity/index", r -> {
            JsonObject index = store().obj("celebrityIndex").deepCopy();
            index.add("celebrity", AuthModule.celebrity().get("celebrity"));
            return index;
        });
        // invite code (userStatus 2 = needs an invite, 1 = needs certification)
        StubServer.route("/api/celebrity/validate", r -> {
            String code = r.str("code");
            for (JsonElement valid : store().root().getAsJsonArray("inviteCodes")) {
                if (valid.getAsString().equalsIgnoreCase(code)) {
                    if (StubStore.num(AuthModule.celebrity(), "userStatus") == 2) {
                        AuthModule.celebrity().addProperty("userStatus", 1); // invited: certification is next
                    }
                    return json("validateRet", "pass");
                }
            }
            return json("validateRet", "fail");
        });
    }
}
