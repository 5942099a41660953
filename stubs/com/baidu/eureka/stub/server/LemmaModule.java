// Part of the stand-in for the app's API server (see StubServer): /api/lemma/*.
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class LemmaModule {
    static void register() {
        // lemma topics of the feed, by area (0 = all)
        StubServer.route("/api/lemma/feed", r -> {
            JsonObject page = StubStore.page(QuestionModule.feed("tplLemmaQuestionV1", "areaId", r.optInt("areaId", 0)), "list", r);
            page.add("activityList", new JsonArray());
            return page;
        });
        // lemma search by title
        StubServer.route("/api/lemma/list", r -> {
            String q = r.str("q");
            JsonArray list = new JsonArray();
            for (JsonElement element : store().list("lemmas")) {
                if (StubStore.str(element.getAsJsonObject(), "lemmaTitle").contains(q)) {
                    list.add(element);
                }
            }
            return json("list", list);
        });
    }
}
