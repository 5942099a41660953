// Part of the stand-in for the app's API server (see StubServer): /api/video/* ("videos": Video
// items with celebrity.celebrityId; extra key "question" holds what /api/video/reset answers).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class VideoModule {
    /** videoStatus of a published video waiting for review (VideoStatusUtil: 3 审核中; 1 is 已下线). */
    static final int AUDITING = 3;

    static void register() {
        StubServer.route("/api/video/feed", r -> StubStore.page(store().list("videos"), "list", r));
        StubServer.route("/api/video/play", r -> {
            JsonObject video = video(r.integer("videoId"));
            r.str("sign");
            r.str("ts");
            video.addProperty("playCnt", StubStore.num(video, "playCnt") + 1);
            return json("playCnt", StubStore.num(video, "playCnt"));
        });
        StubServer.route("/api/video/delete", r -> {
            JsonObject video = video(r.integer("videoId"));
            if (StubStore.num(video, "isSelf") != 1) {
                throw new StubException(Errno.USER_NOT_ALLOW, "用户无权限");
            }
            store().list("videos").remove(video);
            return null;
        });
        // storage credentials for one video upload; the mediaId is the later videoId
        StubServer.route("/api/video/apply", r -> {
            long id = store().nextId();
            store().list("videoApplies").add(json("mediaId", String.valueOf(id)));
            return json("bucket", "eureka-video", "key", "video/" + id + ".mp4", "mediaId", String.valueOf(id),
                    "uploadId", "upload-" + id, "session", session());
        });
        StubServer.route("/api/video/cover", r -> {
            StubRequest.Part file = r.file("file");
            if (file == null || file.bytes.length == 0) {
                throw new StubException(Errno.UPLOAD_COVER_FAILED, "上传图片失败");
            }
            String id = store().putFile(file.bytes);
            String url = store().fileUrl(id);
            return json("horizontalSrc", id, "horizontalUrl", url, "squareSrc", id, "squareUrl", url,
                    "verticalSrc", id, "verticalUrl", url);
        });
        StubServer.route("/api/video/publish", r -> {
            int videoId = r.integer("mediaId");
            String title = r.str("title");
            if (StubStore.find(store().list("videos"), "videoId", String.valueOf(videoId)) != null) {
                throw new StubException(Errno.VIDEO_REPEAT, "视频重复提交");
            }
            String coverId = r.opt("squareSrc", "");
            String cover = store().file(coverId) != null ? store().fileUrl(coverId) : "";
            JsonObject celebrity = AuthModule.celebrity().getAsJsonObject("celebrity");
            JsonObject video = json("_id", String.valueOf(videoId), "_type", "Video", "videoId", videoId, "title", title,
                    "cover", cover, "smallCover", cover, "playUrl", "", "isSelf", 1, "videoStatus", AUDITING,
                    "playCnt", 0, "thumbsUpCnt", 0, "commentCnt", 0, "shareCnt", 0,
                    "celebrity", json("celebrityId", StubStore.num(celebrity, "celebrityId"), "name", StubStore.str(celebrity, "name"),
                            "avator", StubStore.str(celebrity, "avator")),
                    "question", json("videoId", videoId, "title", title, "entityType", "question", "entityId", 0,
                            "headLine", r.opt("desc", ""), "questionStatus", 1, "tailLine", new JsonArray(), "lemmaList", new JsonArray()));
            JsonArray videos = new JsonArray();
            videos.add(video);
            videos.addAll(store().list("videos"));
            store().root().add("videos", videos);
            return json("publishRet", 1);
        });
        // what to record again for one of the user's videos
        StubServer.route("/api/video/reset", r -> {
            JsonObject video = video(r.lng("videoId"));
            if (!video.has("question")) {
                throw new StubException(Errno.INVALID_VIDEO, "无效视频");
            }
            return video.get("question");
        });
    }

    static JsonObject video(long videoId) throws StubException {
        JsonObject video = StubStore.find(store().list("videos"), "videoId", String.valueOf(videoId));
        if (video == null) {
            throw new StubException(Errno.INVALID_VIDEO, "无效视频");
        }
        return video;
    }

    static JsonObject session() {
        long id = store().nextId();
        return json("accessKeyId", "stub-ak-" + id, "secretAccessKey", "stub-sk-" + id, "sessionToken", "stub-token-" + id);
    }
}
