// Part of the stand-in for the app's API server (see StubServer): /api/lesson/* (the special
// home's lessons: LessonV1 items whose payload has lessonId, tags, isTop, isThumb, thumbCount).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class LessonModule {
    static void register() {
        // by tag name (empty or the seed's allTagName = all), pinned first
        StubServer.route("/api/lesson/list", r -> {
            String tag = r.opt("tagSn", "");
            boolean all = tag.isEmpty() || tag.equals(StubStore.str(store().root(), "allTagName"));
            JsonArray lessons = new JsonArray();
            JsonArray rest = new JsonArray();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement element : store().list("lessons")) {
                JsonObject lesson = StubStore.sub(element.getAsJsonObject());
                boolean tagged = false;
                for (JsonElement t : lesson.getAsJsonArray("tags")) {
                    counts.merge(t.getAsString(), 1, Integer::sum);
                    tagged |= t.getAsString().equals(tag);
                }
                if (all || tagged) {
                    (StubStore.num(lesson, "isTop") == 1 ? lessons : rest).add(element);
                }
            }
            lessons.addAll(rest);
            JsonArray tagList = new JsonArray();
            // the "all" chip first, the one ClassroomTagsController selects when none is
            tagList.add(json("name", StubStore.str(store().root(), "allTagName")));
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                tagList.add(json("name", count.getKey(), "count", count.getValue()));
            }
            JsonObject page = StubStore.page(lessons, "list", r);
            page.add("contentTagList", json("selectedTagName", tag, "tagList", tagList));
            return page;
        });
        // pins one lesson (the one pinned before is unpinned)
        StubServer.route("/api/lesson/settop", r -> {
            JsonObject lesson = lesson(r.str("lessonSn"));
            for (JsonElement element : store().list("lessons")) {
                StubStore.sub(element.getAsJsonObject()).addProperty("isTop", 0);
            }
            lesson.addProperty("isTop", 1);
            return null;
        });
        // tags: a JSON array of tag names (or {"name":..}); images / pics: a JSON array of urls (or ImageV1)
        StubServer.route("/api/lesson/createarticle", r -> {
            add("tplLessonArticleV1", json("articleContent", r.str("content"), "typeString", "文章"), "", r);
            return json("result", 0, "toast", "发布成功");
        });
        StubServer.route("/api/lesson/creategraphic", r -> {
            add("tplLessonGraphicV1", json("description", r.str("content"), "graphics", images(r.str("images")),
                    "typeString", "图文"), "", r);
            return json("result", 0, "toast", "发布成功");
        });
        StubServer.route("/api/lesson/createaudio", r -> {
            add("tplLessonAudioV1", json("title", r.str("title"), "url", "https://audio.example/" + r.str("mediaId") + ".mp3",
                    "pics", images(r.opt("pics", "[]")), "typeString", "音频"), "", r);
            return json("publishRet", 1);
        });
        StubServer.route("/api/lesson/createfileurl", r -> {
            add("tplLessonHtmlV1", json("title", r.str("title"), "url", r.str("url"), "typeString", "网页"), "", r);
            return json("publishRet", 1);
        });
        StubServer.route("/api/lesson/createfile", r -> {
            StubRequest.Part file = r.file("file");
            if (file == null) {
                throw StubException.param("file");
            }
            String url = store().fileUrl(store().putFile(file.bytes));
            String title = r.opt("content", "");
            add("tplLessonPdfV1", json("title", title.isEmpty() ? file.fileName : title, "url", url, "typeString", "PDF"), r.opt("lessonId", ""), r);
            return json("publishRet", 1);
        });
        StubServer.route("/api/lesson/createvideo", r -> {
            String coverId = r.opt("squareSrc", "");
            add("tplLessonVideoV1", json("videoTitle", r.str("title"), "videoDesc", r.opt("desc", ""),
                    "videoCover", json("url", store().file(coverId) != null ? store().fileUrl(coverId) : ""),
                    "copyright", r.optInt("copyright", 0), "videoId", r.opt("mediaId", ""), "typeString", "视频"), "", r);
            return json("publishRet", 1);
        });
    }

    static JsonObject lesson(String lessonId) throws StubException {
        for (JsonElement element : store().list("lessons")) {
            JsonObject lesson = StubStore.sub(element.getAsJsonObject());
            if (StubStore.str(lesson, "lessonId").equals(lessonId)) {
                return lesson;
            }
        }
        throw new StubException(Errno.INVALID_OPERATION, "课程不存在");
    }

    /** Publishes a lesson (shown first; status 0 = in review), with the request's tags. */
    static void add(String subType, JsonObject payload, String lessonId, StubRequest r) throws StubException {
        String id = lessonId.isEmpty() ? String.valueOf(store().nextId()) : lessonId;
        payload.addProperty("lessonId", id);
        JsonArray tags = new JsonArray();
        for (JsonElement tag : StubStore.array(r.opt("tags", r.opt("contentTags", "[]")), "tags")) {
            tags.add(tag.isJsonObject() ? tag.getAsJsonObject().get("name") : tag);
        }
        payload.add("tags", tags);
        payload.addProperty("status", 0);
        payload.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        JsonArray lessons = new JsonArray();
        lessons.add(json("_id", id, "_type", "LessonV1", "_subType", subType, subType, payload));
        lessons.addAll(store().list("lessons"));
        store().root().add("lessons", lessons);
    }

    private static JsonArray images(String text) throws StubException {
        JsonArray images = new JsonArray();
        if (text.isEmpty()) {
            return images;
        }
        for (JsonElement image : StubStore.array(text, "images")) {
            images.add(image.isJsonObject() ? image : json("url", image.getAsString()));
        }
        return images;
    }
}
