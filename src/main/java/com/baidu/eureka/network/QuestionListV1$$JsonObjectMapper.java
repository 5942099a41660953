/*
 * Converts QuestionListV1 to and from JSON. parse walks the object's keys and passes each to
 * parseField. parseField fills base and hasMore and builds two QuestionItemV1 lists, activityList
 * and list, through one shared item mapper. serialize writes the keys in the same order,
 * activityList, base, hasMore, list, while parse accepts them in any order. Each item mapper call
 * in turn reaches the three nested payload mappers.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class QuestionListV1$$JsonObjectMapper extends JsonMapper<QuestionListV1> {
    /**
     * One item mapper, resolved once per class load, serves both arrays in reading and writing.
     */
    private static final JsonMapper<QuestionItemV1> QUESTION_ITEM_V1_MAPPER = LoganSquare.mapperFor(QuestionItemV1.class);

    @Override
    public QuestionListV1 parse(JsonParser jsonParser) throws IOException {
        QuestionListV1 instance = new QuestionListV1();
        // Steps only when no token has been read, so this works both on a fresh parser and on one
        // already at START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips unknown object or array values. After either list the token is END_ARRAY, so
            // nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(QuestionListV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activityList".equals(fieldName)) {
            // Only an array builds a list. Any other value, JSON null included, sets activityList
            // to null, and an absent key leaves it null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<QuestionItemV1> activities = new ArrayList<QuestionItemV1>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element's parse leaves the parser on that element's END_OBJECT, so
                    // nextToken then lands on the next element or on END_ARRAY. A null element is
                    // stored as a null entry.
                    activities.add(QUESTION_ITEM_V1_MAPPER.parse(jsonParser));
                }
                instance.activityList = activities;
            } else {
                instance.activityList = null;
            }
        } else if ("base".equals(fieldName)) {
            instance.base = jsonParser.getValueAsString(null);
        } else if ("hasMore".equals(fieldName)) {
            // hasMore is 0 when the key is missing or can't be read as an int.
            instance.hasMore = jsonParser.getValueAsInt();
        } else if ("list".equals(fieldName)) {
            // Handled exactly like activityList: an array yields a list, and anything else yields
            // null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<QuestionItemV1> items = new ArrayList<QuestionItemV1>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    items.add(QUESTION_ITEM_V1_MAPPER.parse(jsonParser));
                }
                instance.list = items;
            } else {
                instance.list = null;
            }
        }
    }

    @Override
    public void serialize(QuestionListV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<QuestionItemV1> activities = object.activityList;
        if (activities != null) {
            jsonGenerator.writeFieldName("activityList");
            jsonGenerator.writeStartArray();
            for (QuestionItemV1 activity : activities) {
                // Null entries are skipped, so a list of 4 items with 1 null writes 3 objects.
                if (activity != null) {
                    QUESTION_ITEM_V1_MAPPER.serialize(activity, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.base != null) {
            jsonGenerator.writeStringField("base", object.base);
        }
        // Always written, even when 0, while null lists and a null base are omitted.
        jsonGenerator.writeNumberField("hasMore", object.hasMore);
        List<QuestionItemV1> items = object.list;
        if (items != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (QuestionItemV1 item : items) {
                if (item != null) {
                    // Each item is written as a full object, so its non-null payloads are nested
                    // inside it.
                    QUESTION_ITEM_V1_MAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
