/*
 * Converts QuestionBaseV1 to and from JSON with Jackson streaming. parse walks the object's keys
 * and passes each to parseField. parseField reads five string fields, the integer isFavor and the
 * tailLine array of strings. serialize writes non-null strings, always writes isFavor, and writes
 * tailLine element by element. No nested mappers are involved, so this mapper holds no shared
 * state.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class QuestionBaseV1$$JsonObjectMapper extends JsonMapper<QuestionBaseV1> {
    @Override
    public QuestionBaseV1 parse(JsonParser jsonParser) throws IOException {
        QuestionBaseV1 instance = new QuestionBaseV1();
        // Steps onto the first token only when the parser is fresh. A nested call is already on
        // START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, JSON null included, gives null rather than an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array value of keys not listed in parseField. For tailLine the
            // token is already END_ARRAY, so it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(QuestionBaseV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            // Every string key here uses getValueAsString(null), so JSON null gives null.
            instance._id = jsonParser.getValueAsString(null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.getValueAsString(null);
        } else if ("cover".equals(fieldName)) {
            instance.cover = jsonParser.getValueAsString(null);
        } else if ("headLine".equals(fieldName)) {
            instance.headLine = jsonParser.getValueAsString(null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("isFavor".equals(fieldName)) {
            // isFavor stays 0 when absent or when the value can't be read as an int.
            instance.isFavor = jsonParser.getValueAsInt();
        } else if ("tailLine".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> lines = new ArrayList<>();
                // Each array element is read as a string; a JSON null element becomes a null entry
                // in the list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    lines.add(jsonParser.getValueAsString(null));
                }
                instance.tailLine = lines;
            } else {
                // A present but non-array tailLine replaces the field's empty default list with
                // null. An absent key keeps the empty list.
                instance.tailLine = null;
            }
        }
    }

    @Override
    public void serialize(QuestionBaseV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are omitted rather than written as JSON null.
        if (object._id != null) {
            jsonGenerator.writeStringField("_id", object._id);
        }
        if (object._type != null) {
            jsonGenerator.writeStringField("_type", object._type);
        }
        if (object.cover != null) {
            jsonGenerator.writeStringField("cover", object.cover);
        }
        if (object.headLine != null) {
            jsonGenerator.writeStringField("headLine", object.headLine);
        }
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        // Always written, so a default instance produces "isFavor":0.
        jsonGenerator.writeNumberField("isFavor", object.isFavor);
        List<String> lines = object.tailLine;
        // With the field's empty default list, an instance that never saw tailLine writes an empty
        // array here.
        if (lines != null) {
            jsonGenerator.writeFieldName("tailLine");
            jsonGenerator.writeStartArray();
            for (String line : lines) {
                // Null lines are dropped, so parsing ["a", null] and writing it back gives ["a"].
                if (line != null) {
                    jsonGenerator.writeString(line);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
