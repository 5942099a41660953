// Part of the stand-in for the app's API server (see StubServer): /api/personal/* (the mine tab
// and profile pages; "personal" is the signed-in user, "celebrities" the others by celebrityId).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class PersonalModule {
    static void register() {
        StubServer.route("/api/personal/index", r -> json("info", info(0), "userStatus", userStatus()));
        StubServer.route("/api/personal/indexv2", r -> json("info", info(r.optInt("celebrityId", 0)), "userStatus", userStatus()));
        StubServer.route("/api/personal/articlegraphic", r -> {
            int id = celebrityId(r);
            JsonArray list = new JsonArray();
            for (JsonElement element : store().list("articles")) {
                if (StubStore.num(element.getAsJsonObject(), "celebrityId") == id) {
                    list.add(element);
                }
            }
            return StubStore.page(list, "list", r);
        });
        StubServer.route("/api/personal/favorlist", r -> StubStore.page(CollectModule.favoriteItems(), "favorList", r));
        StubServer.route("/api/personal/videolist", r -> {
            int id = celebrityId(r);
            JsonArray list = new JsonArray();
            for (JsonElement element : store().list("videos")) {
                if (StubStore.num(element.getAsJsonObject().getAsJsonObject("celebrity"), "celebrityId") == id) {
                    list.add(element);
                }
            }
            return StubStore.page(list, "videoList", r);
        });
    }

    static int selfId() {
        return StubStore.num(AuthModule.celebrity().getAsJsonObject("celebrity"), "celebrityId");
    }

    /** celebrityId of the request, 0 or absent meaning the signed-in user. */
    static int celebrityId(StubRequest r) throws StubException {
        int id = r.optInt("celebrityId", 0);
        return id == 0 ? selfId() : id;
    }

    private static int userStatus() {
        return StubStore.num(AuthModule.celebrity(), "userStatus");
    }

    private static JsonObject info(int celebrityId) throws StubException {
        if (celebrityId == 0 || celebrityId == selfId()) {
            JsonObject info = store().obj("personal").deepCopy();
            info.addProperty("oneself", 1);
            return info;
        }
        JsonObject other = StubStore.find(store().list("celebrities"), "celebrityId", String.valueOf(celebrityId));
        if (other == null) {
            throw new StubException(Errno.USER_NOT_EXIST, "用户不存在");
        }
        other = other.deepCopy();
        other.addProperty("oneself", 0);
        return other;
    }
}
