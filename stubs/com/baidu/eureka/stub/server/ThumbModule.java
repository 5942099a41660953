// Part of the stand-in for the app's API server (see StubServer): /api/thumb/* (likes of lessons).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubStore.json;

class ThumbModule {
    static void register() {
        StubServer.route("/api/thumb/add", r -> thumb(r, 1));
        StubServer.route("/api/thumb/del", r -> thumb(r, 0));
    }

    private static Object thumb(StubRequest r, int thumb) throws StubException {
        r.integer("type");
        JsonObject lesson = LessonModule.lesson(r.str("lessonSn"));
        if (StubStore.num(lesson, "isThumb") != thumb) {
            lesson.addProperty("isThumb", thumb);
            lesson.addProperty("thumbCount", StubStore.num(lesson, "thumbCount") + (thumb == 1 ? 1 : -1));
        }
        return json("ret", 1);
    }
}
