// Part of the stand-in for the app's API server (see StubServer): /api/auth/* (certification).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class AuthModule {
    /** audit.authStatus while a submission waits for review (90 = certified). */
    static final int AUDITING = 1;

    static void register() {
        StubServer.route("/api/auth/userprotocol", r -> {
            checkTk(r);
            celebrity().addProperty("userProtocol", r.integer("type"));
            return json("result", 1);
        });
        // face check result
        StubServer.route("/api/auth/callback", r -> {
            checkTk(r);
            store().list("faceChecks").add(json("code", r.str("code"), "type", r.integer("type")));
            return json("checkTrueName", 1, "result", 1);
        });
        StubServer.route("/api/auth/submit", r -> {
            checkTk(r);
            JsonObject submission = json("type", r.integer("type"), "name", r.str("name"), "identityType", r.integer("identityType"),
                    "dataSource", r.optInt("dataSource", 0), "protocol", r.opt("protocol", ""), "url", r.opt("url", ""));
            store().list("authSubmits").add(submission);
            JsonObject audit = celebrity().getAsJsonObject("audit");
            audit.addProperty("authStatus", AUDITING);
            audit.addProperty("title", r.str("name"));
            return json("result", 1);
        });
        StubServer.route("/api/auth/editprotocol", r -> {
            checkTk(r);
            store().list("protocols").add(json("name", r.str("name"), "desc", r.opt("desc", ""), "code", r.str("code"),
                    "time", r.lng("time")));
            return json("result", 1);
        });
        StubServer.route("/api/auth/identitychange", r -> {
            checkTk(r);
            JsonObject identity = celebrity().getAsJsonObject("identity");
            identity.addProperty("description", r.str("source"));
            identity.getAsJsonObject("audit").addProperty("authStatus", AUDITING);
            store().list("identityChanges").add(json("source", r.str("source"), "url", r.str("url")));
            return json("result", 1);
        });
    }

    static JsonObject celebrity() {
        return store().obj("celebrity");
    }

    /** The certification calls carry the tk that /api/celebrity/infov2 handed out. */
    private static void checkTk(StubRequest r) throws StubException {
        if (!r.str("tk").equals(StubStore.str(celebrity(), "tk"))) {
            throw StubException.param("tk");
        }
    }
}
