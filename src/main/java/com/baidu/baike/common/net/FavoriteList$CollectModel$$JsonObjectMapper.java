/*
 * Reads and writes FavoriteList.CollectModel as a flat JSON object of four string fields: date,
 * id, imgUrl and title. parse checks for an opening brace, then loops over the keys and lets
 * parseField copy each known one. serialize writes each field only when it is not null.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteList$CollectModel$$JsonObjectMapper extends JsonMapper<FavoriteList.CollectModel> {

    @Override
    public FavoriteList.CollectModel parse(JsonParser jsonParser) throws IOException {
        FavoriteList.CollectModel instance = new FavoriteList.CollectModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // This null is what ends up as an entry in FavoriteList.list when an array element is
            // not an object.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Unknown keys holding objects or arrays are skipped here so the next key can be read.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FavoriteList.CollectModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("date".equals(fieldName)) {
            // getValueAsString with a null default gives null for a JSON null, an object or an
            // array, and the text of a number or boolean, so "id":42 is stored as "42".
            instance.date = jsonParser.getValueAsString((String) null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString((String) null);
        } else if ("imgUrl".equals(fieldName)) {
            instance.imgUrl = jsonParser.getValueAsString((String) null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(FavoriteList.CollectModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, another mapper can write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null; an absent key also parses to
        // null, so the two directions agree.
        if (object.date != null) {
            jsonGenerator.writeStringField("date", object.date);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.imgUrl != null) {
            jsonGenerator.writeStringField("imgUrl", object.imgUrl);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
