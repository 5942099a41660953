// Part of the stand-in for the app's API server (see StubServer): /api/question/* and the feed
// ("feed": QuestionItemV1 items; extra keys askId / areaId say which filter chip shows them).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class QuestionModule {
    static void register() {
        // fan questions, filtered by question type askId (0 = all)
        StubServer.route("/api/question/list", r -> {
            int askId = r.optInt("askId", 0);
            JsonObject page = StubStore.page(feed("tplFanQuestionV1", "askId", askId), "list", r);
            page.add("activityList", r.optInt("base", 0) == 0 ? feed("tplActivityV1", null, 0) : new JsonArray());
            return page;
        });
        StubServer.route("/api/question/status", r -> {
            r.str("sn");
            long id = r.lng("questionId");
            for (JsonElement element : store().list("feed")) {
                JsonObject sub = StubStore.sub(element.getAsJsonObject());
                if (StubStore.num(sub, "questionId") == id || StubStore.num(sub, "topicId") == id) {
                    return json("questionStatus", StubStore.num(sub, "questionStatus"));
                }
                if (sub.has("questions")) {
                    JsonObject question = StubStore.find(sub.getAsJsonArray("questions"), "questionId", String.valueOf(id));
                    if (question != null) {
                        return json("questionStatus", StubStore.num(question, "questionStatus"));
                    }
                }
            }
            throw new StubException(Errno.INVALID_OPERATION, "问题不存在");
        });
    }

    /** The feed items of one subtype whose filterKey equals value (value 0 or no key: all). */
    static JsonArray feed(String subType, String filterKey, int value) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store().list("feed")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("_subType").getAsString().equals(subType)
                    && (filterKey == null || value == 0 || StubStore.num(item, filterKey) == value)) {
                list.add(item);
            }
        }
        return list;
    }
}
