// Part of the stand-in for the app's API server (see StubServer): /api/tag/* (interest tags:
// "tags" with tagId/tagType, "selectedTags" the chosen tagIds in order; publish tags).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class TagModule {
    static void register() {
        StubServer.route("/api/tag/list", r -> {
            int tagType = r.integer("tagType");
            JsonArray selected = new JsonArray();
            for (JsonElement id : store().list("selectedTags")) {
                JsonObject tag = StubStore.find(store().list("tags"), "tagId", id.getAsString());
                if (tag != null && StubStore.num(tag, "tagType") == tagType) {
                    selected.add(tag);
                }
            }
            JsonArray others = new JsonArray();
            for (JsonElement element : store().list("tags")) {
                if (StubStore.num(element.getAsJsonObject(), "tagType") == tagType && !selected.contains(element)) {
                    others.add(element);
                }
            }
            return json("selected", selected, "others", others);
        });
        // ids: the chosen tagIds, comma separated, in order
        StubServer.route("/api/tag/edit", r -> {
            JsonArray ids = new JsonArray();
            for (String id : r.opt("ids", "").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (StubStore.find(store().list("tags"), "tagId", id.trim()) == null) {
                    throw StubException.param("ids");
                }
                ids.add(Integer.parseInt(id.trim()));
            }
            store().root().add("selectedTags", ids);
            return json("result", 0, "toast", "保存成功");
        });
        StubServer.route("/api/tag/recommendv2", r -> store().obj("recommendTags"));
    }
}
