// Part of the stand-in for the app's API server (see StubServer): /api/message/* (Message
// status 1 = unread, 2 = read; the status call takes 1 = delete, 2 = read).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class MessageModule {
    static void register() {
        StubServer.route("/api/message/list", r -> {
            JsonObject page = StubStore.page(store().list("messages"), "list", r);
            page.addProperty("msgUnreadNum", unread());
            return page;
        });
        StubServer.route("/api/message/status", r -> {
            String id = String.valueOf(r.lng("messageId"));
            int status = r.integer("status");
            JsonArray messages = store().list("messages");
            JsonObject message = StubStore.find(messages, "messageId", id);
            if (message == null) {
                throw new StubException(Errno.INVALID_OPERATION, "消息不存在");
            }
            if (status == 1) {
                messages.remove(message);
            } else if (status == 2) {
                message.addProperty("status", 2);
            } else {
                throw StubException.param("status");
            }
            return json("ret", 1);
        });
    }

    static int unread() {
        int count = 0;
        for (JsonElement element : store().list("messages")) {
            count += StubStore.num(element.getAsJsonObject(), "status") == 1 ? 1 : 0;
        }
        return count;
    }
}
