// Part of the stand-in for the app's API server (see StubServer): /api/card/* (the expert card).
package com.baidu.eureka.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.baidu.eureka.stub.server.StubServer.store;
import static com.baidu.eureka.stub.server.StubStore.json;

class CardModule {
    /** newCardStatus / card status while an edited card waits for review. */
    static final int AUDITING = 1;

    static void register() {
        StubServer.route("/api/card/info", r -> {
            // auditInfo is the card's latest version (the one under review, or else the card itself)
            JsonObject card = store().obj("card");
            if (StubStore.num(AuthModule.celebrity(), "hasCard") == 0) {
                // a user without a card fills in a new one: its lessons are still to be added
                card = card.deepCopy();
                card.add("lesson", new JsonArray());
            }
            JsonObject info = json("cardInfo", card);
            info.add("auditInfo", store().root().has("cardAudit") ? store().obj("cardAudit") : card);
            return info;
        });
        // the edited card goes to review: it is kept as auditInfo
        StubServer.route("/api/card/create", r -> {
            JsonObject audit = store().obj("card").deepCopy();
            audit.add("avatar", StubStore.parse(r.str("avatar")));
            audit.add("personal", StubStore.parse(r.str("personal")));
            audit.add("expertise", StubStore.parse(r.opt("expertise", "[]")));
            audit.add("achievement", StubStore.parse(r.opt("achievement", "[]")));
            audit.add("lesson", StubStore.parse(r.opt("lesson", "[]")));
            audit.addProperty("status", AUDITING);
            store().root().add("cardAudit", audit);
            AuthModule.celebrity().addProperty("newCardStatus", AUDITING);
            return null;
        });
        // a call-back request to customer service
        StubServer.route("/api/card/consult", r -> {
            store().list("consults").add(json("source", r.optInt("source", 0), "itemId", r.str("itemId"), "type", r.integer("type")));
            return null;
        });
    }
}
