// Part of the stand-in for the app's API server (see StubServer), by part `index`: the special
// home's pin menu sends /api/lesson/settop with sourceIndex "add" (pin; the lesson pinned before is
// unpinned) or "cancel" (unpin).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;

class IndexModule {
    static void register() {
        StubServer.route("/api/lesson/settop", r -> {
            JsonObject lesson = LessonModule.lesson(r.str("lessonSn"));
            if ("cancel".equals(r.opt("sourceIndex", "add"))) {
                lesson.addProperty("isTop", 0);
                return null;
            }
            for (JsonElement element : store().list("lessons")) {
                StubStore.sub(element.getAsJsonObject()).addProperty("isTop", 0);
            }
            lesson.addProperty("isTop", 1);
            return null;
        });
    }
}
