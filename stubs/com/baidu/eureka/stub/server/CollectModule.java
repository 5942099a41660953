// Part of the stand-in for the app's API server (see StubServer): /api/collect/* (favourites).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

/**
 * A favourite is (type, entityId): 1 = fan question (questionId), 2 = lemma (lemmaId), 3 = topic
 * (topicId); the feed items carry isFavor, the list "favorites" keeps the order (newest first).
 */
class CollectModule {
    static void register() {
        StubServer.route("/api/collect/add", r -> collect(r, 1));
        StubServer.route("/api/collect/del", r -> collect(r, 0));
    }

    private static Object collect(StubRequest r, int favor) throws StubException {
        int type = r.integer("type");
        int id = r.integer("entityId");
        JsonArray items = matching(type, id);
        if (items.size() == 0) {
            throw new StubException(Errno.INVALID_OPERATION, "非法操作");
        }
        for (JsonElement item : items) {
            item.getAsJsonObject().addProperty("isFavor", favor);
        }
        JsonArray favorites = store().list("favorites");
        for (int i = favorites.size() - 1; i >= 0; i--) {
            JsonObject f = favorites.get(i).getAsJsonObject();
            if (StubStore.num(f, "type") == type && StubStore.num(f, "entityId") == id) {
                favorites.remove(i);
            }
        }
        if (favor == 1) {
            JsonArray copy = new JsonArray();
            copy.add(json("type", type, "entityId", id));
            copy.addAll(favorites);
            store().root().add("favorites", copy);
        }
        return json("ret", 1);
    }

    /** The entity (type, id) of a feed item. */
    static int[] entity(JsonObject item) {
        JsonObject sub = StubStore.sub(item);
        switch (item.get("_subType").getAsString()) {
            case "tplFanQuestionV1":
                return new int[]{1, StubStore.num(sub, "questionId")};
            case "tplLemmaQuestionV1":
                return new int[]{2, StubStore.num(sub.getAsJsonObject("lemma"), "lemmaId")};
            default:
                return new int[]{3, StubStore.num(sub, "topicId")};
        }
    }

    /** The objects carrying isFavor of the feed items that are the entity (type, id). */
    static JsonArray matching(int type, int id) {
        JsonArray found = new JsonArray();
        for (JsonElement element : store().list("feed")) {
            JsonObject item = element.getAsJsonObject();
            int[] entity = entity(item);
            if (entity[0] == type && entity[1] == id) {
                found.add(type == 2 ? StubStore.sub(item).getAsJsonObject("lemma") : StubStore.sub(item));
            }
        }
        return found;
    }

    /** The feed items (QuestionItemV1 / FavorItemV1 shape) of the favourites, newest first. */
    static JsonArray favoriteItems() {
        JsonArray list = new JsonArray();
        for (JsonElement element : store().list("favorites")) {
            JsonObject f = element.getAsJsonObject();
            for (JsonElement feedItem : store().list("feed")) {
                int[] entity = entity(feedItem.getAsJsonObject());
                if (entity[0] == StubStore.num(f, "type") && entity[1] == StubStore.num(f, "entityId")) {
                    list.add(feedItem);
                    break;
                }
            }
        }
        return list;
    }
}
