/*
 * Converts FavoriteList objects to and from JSON with a streaming Jackson parser and generator.
 * parse walks the keys of one JSON object and hands each key and its value to parseField.
 * parseField fills hasMore, list, pn and total and ignores any other key. Items of list go through
 * the shared CollectModel mapper in both directions. serialize writes the same four keys, leaving
 * out list and total when they are null.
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

public final class FavoriteList$$JsonObjectMapper extends JsonMapper<FavoriteList> {
    /**
     * Looked up once when the class loads and reused for every list element in both parse and
     * serialize.
     */
    private static final JsonMapper<FavoriteList.CollectModel> COM_BAIDU_BAIKE_COMMON_NET_FAVORITELIST_COLLECTMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteList.CollectModel.class);

    @Override
    public FavoriteList parse(JsonParser jsonParser) throws IOException {
        FavoriteList instance = new FavoriteList();
        // A fresh parser has no current token yet, so it is first moved onto the opening token
        // before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // An array, a scalar or a JSON null is skipped whole and yields null instead of an empty
        // FavoriteList.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested object or array of a key that parseField left unread, so the next
            // nextToken lands on the following key name and the loop stays aligned.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FavoriteList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("hasMore".equals(fieldName)) {
            instance.hasMore = jsonParser.getValueAsBoolean();
        } else if ("list".equals(fieldName)) {
            // A JSON null or any other non-array value sets list to null. For "list":[{...},{...}]
            // the loop parses each element until the closing bracket, giving a two-item list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<FavoriteList.CollectModel> list = new ArrayList<FavoriteList.CollectModel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object comes back from parse as null and is still
                    // added to the list.
                    list.add(COM_BAIDU_BAIKE_COMMON_NET_FAVORITELIST_COLLECTMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.list = list;
            } else {
                instance.list = null;
            }
        } else if ("pn".equals(fieldName)) {
            instance.pn = jsonParser.getValueAsLong();
        } else if ("total".equals(fieldName)) {
            instance.total = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(FavoriteList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are always written, so an input without hasMore or pn comes back out
        // with false or 0.
        jsonGenerator.writeBooleanField("hasMore", object.hasMore);
        List<FavoriteList.CollectModel> lparamList = object.list;
        if (lparamList != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (FavoriteList.CollectModel item : lparamList) {
                // Null elements are dropped, so a parsed list that held nulls is shorter when
                // written back out.
                if (item != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_FAVORITELIST_COLLECTMODEL__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("pn", object.pn);
        if (object.total != null) {
            jsonGenerator.writeStringField("total", object.total);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
