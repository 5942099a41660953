/*
 * Converts FeaturedList to and from JSON with the streaming Jackson API. parse walks one object
 * and hands each key to parseField, which reads currentTime and nextTime as longs, hasMore as a
 * boolean and list as an array of FeaturedItem. List elements go through the shared FeaturedItem
 * mapper in both directions. serialize always writes the two times and hasMore, and writes list
 * only when it is not null.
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

public final class FeaturedList$$JsonObjectMapper extends JsonMapper<FeaturedList> {
    /**
     * Resolved once at class load and shared by every parse and serialize call.
     */
    private static final JsonMapper<FeaturedList.FeaturedItem> COM_BAIDU_BAIKE_COMMON_NET_FEATUREDLIST_FEATUREDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeaturedList.FeaturedItem.class);

    @Override
    public FeaturedList parse(JsonParser jsonParser) throws IOException {
        FeaturedList instance = new FeaturedList();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Anything but an object is skipped and null is returned.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array left unread by parseField so the next key is read
            // correctly.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FeaturedList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("currentTime".equals(fieldName)) {
            // getValueAsLong falls back to 0 for a JSON null or a non-numeric string, while a
            // numeric string such as "12" still gives 12.
            instance.currentTime = jsonParser.getValueAsLong();
        } else if ("hasMore".equals(fieldName)) {
            instance.hasMore = jsonParser.getValueAsBoolean();
        } else if ("list".equals(fieldName)) {
            // A non-array value sets list to null. For "list":[{...},5] the loop yields two
            // entries: a parsed item, then null for the number.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<FeaturedList.FeaturedItem> list = new ArrayList<FeaturedList.FeaturedItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element goes through the FeaturedItem mapper, which also fills the
                    // SectionItem fields.
                    list.add(COM_BAIDU_BAIKE_COMMON_NET_FEATUREDLIST_FEATUREDITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.list = list;
            } else {
                instance.list = null;
            }
        } else if ("nextTime".equals(fieldName)) {
            instance.nextTime = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(FeaturedList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitives are always written, so absent times come back out as 0.
        jsonGenerator.writeNumberField("currentTime", object.currentTime);
        jsonGenerator.writeBooleanField("hasMore", object.hasMore);
        List<FeaturedList.FeaturedItem> lparamList = object.list;
        if (lparamList != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (FeaturedList.FeaturedItem item : lparamList) {
                // Null elements are skipped, so a list with null entries shrinks on output.
                if (item != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_FEATUREDLIST_FEATUREDITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("nextTime", object.nextTime);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
