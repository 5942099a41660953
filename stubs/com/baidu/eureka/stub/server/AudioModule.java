// Part of the stand-in for the app's API server (see StubServer): /api/audio/*.
package com.baidu.eureka.stub.server;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class AudioModule {
    static void register() {
        // storage credentials for one audio upload
        StubServer.route("/api/audio/apply", r -> {
            long id = store().nextId();
            Object apply = json("bucket", "eureka-audio", "key", "audio/" + id + ".mp3", "mediaId", String.valueOf(id),
                    "uploadId", "upload-" + id, "session", VideoModule.session());
            store().list("audioApplies").add(json("mediaId", String.valueOf(id)));
            return apply;
        });
    }
}
