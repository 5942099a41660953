// Part of the stand-in for the app's API server (see StubServer): /api/upload/* (pictures; the
// bytes are kept and served at /files/<id>).
package com.baidu.eureka.stub.server;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class UploadModule {
    static void register() {
        StubServer.route("/api/upload/pic", r -> {
            StubRequest.Part file = r.file("file");
            if (file == null || file.bytes.length == 0) {
                throw StubException.param("file");
            }
            String id = store().putFile(file.bytes);
            String url = store().fileUrl(id);
            store().list("uploads").add(json("picId", id, "fileName", file.fileName, "isCover", r.optInt("isCover", 0),
                    "type", r.optInt("type", 0), "source", r.optInt("source", 0)));
            return json("picId", id, "picSrc", id, "picUrl", url, "previewUrl", url, "requestSign", "sign-" + id,
                    "originWidth", 0, "originHeight", 0, "sensitive", 0);
        });
    }
}
