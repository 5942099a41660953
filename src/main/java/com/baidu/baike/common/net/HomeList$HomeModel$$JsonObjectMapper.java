/*
 * Maps HomeList.HomeModel to and from JSON. parse loops over the object's keys and hands each
 * value to parseField, which matches the key against fixed names, reads scalars directly, and
 * passes each "historyList" element to the HomeHistoryList.HomeHistoryModel mapper. serialize
 * writes the keys back in alphabetical order. It leaves out null strings and a null history list
 * but always writes the numeric fields, so a value that was missing comes back as 0.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeList$HomeModel$$JsonObjectMapper extends JsonMapper<HomeList.HomeModel> {
    /**
     * Shared history-entry mapper, used both to parse and to write "historyList".
     */
    private static final JsonMapper<HomeHistoryList.HomeHistoryModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEHISTORYLIST_HOMEHISTORYMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeHistoryList.HomeHistoryModel.class);

    @Override
    public HomeList.HomeModel parse(JsonParser jsonParser) throws IOException {
        HomeList.HomeModel instance = new HomeList.HomeModel();
        // Advances a fresh parser onto its first token. A parser positioned by the outer HomeList
        // mapper already sits on this element's token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object element, such as a JSON null inside the outer "list" array, returns null
        // here after it is skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over any nested value a key left unread, so an unknown object or array key
            // cannot derail the loop.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HomeList.HomeModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            // getValueAsString(null) gives the text of a string or number value and null for a
            // JSON null, an object or an array. The other string fields below follow the same
            // rule.
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("historyList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<HomeHistoryList.HomeHistoryModel> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A history element that is not an object comes back as null and is kept in
                    // the list.
                    list.add(COM_BAIDU_BAIKE_COMMON_NET_HOMEHISTORYLIST_HOMEHISTORYMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.historyList = list;
                return;
            }
            // A JSON null or other non-array value under "historyList" sets the field to null, not
            // to an empty list.
            instance.historyList = null;
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("imgSrc".equals(fieldName)) {
            instance.imgSrc = jsonParser.getValueAsString(null);
        } else if ("imgUrl".equals(fieldName)) {
            instance.imgUrl = jsonParser.getValueAsString(null);
        } else if ("itemId".equals(fieldName)) {
            // getValueAsLong falls back to 0 when the value cannot be read as a number, for
            // example a null or a non-numeric string. The same fallback applies to playTime,
            // playUrl, rank and to type through getValueAsInt.
            instance.itemId = jsonParser.getValueAsLong();
        } else if ("lemmaTitle".equals(fieldName)) {
            instance.lemmaTitle = jsonParser.getValueAsString(null);
        } else if ("playTime".equals(fieldName)) {
            instance.playTime = jsonParser.getValueAsLong();
        } else if ("playUrl".equals(fieldName)) {
            instance.playUrl = jsonParser.getValueAsLong();
        } else if ("rank".equals(fieldName)) {
            instance.rank = jsonParser.getValueAsLong();
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsInt();
        } else if ("typeStr".equals(fieldName)) {
            instance.typeStr = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(HomeList.HomeModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Leaving out null strings means a key that was missing or null on input is also missing
        // on output.
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        List<HomeHistoryList.HomeHistoryModel> lhistoryList = object.historyList;
        if (lhistoryList != null) {
            jsonGenerator.writeFieldName("historyList");
            jsonGenerator.writeStartArray();
            for (HomeHistoryList.HomeHistoryModel lhistoryListItem : lhistoryList) {
                if (lhistoryListItem != null) {
                    // Each entry is written with its own braces because it sits inside an array.
                    COM_BAIDU_BAIKE_COMMON_NET_HOMEHISTORYLIST_HOMEHISTORYMODEL__JSONOBJECTMAPPER.serialize(lhistoryListItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.imgSrc != null) {
            jsonGenerator.writeStringField("imgSrc", object.imgSrc);
        }
        if (object.imgUrl != null) {
            jsonGenerator.writeStringField("imgUrl", object.imgUrl);
        }
        // A primitive has no null state, so itemId is written every time. If the key was missing
        // when parsed, it is written as 0.
        jsonGenerator.writeNumberField("itemId", object.itemId);
        if (object.lemmaTitle != null) {
            jsonGenerator.writeStringField("lemmaTitle", object.lemmaTitle);
        }
        jsonGenerator.writeNumberField("playTime", object.playTime);
        jsonGenerator.writeNumberField("playUrl", object.playUrl);
        jsonGenerator.writeNumberField("rank", object.rank);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        jsonGenerator.writeNumberField("type", object.type);
        if (object.typeStr != null) {
            jsonGenerator.writeStringField("typeStr", object.typeStr);
        }
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
