/*
 * Reads and writes Audit as a JSON object with Jackson streaming calls. parse walks the keys and
 * passes each one to parseField, which sets strings and ints directly and builds the reason list
 * through the Reason mapper. serialize writes the fields back in a fixed order, leaving out null
 * strings and a null list but always writing the two ints.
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

public final class Audit$$JsonObjectMapper extends JsonMapper<Audit> {
    private static final JsonMapper<Reason> REASON_MAPPER = LoganSquare.mapperFor(Reason.class);


    @Override
    public Audit parse(JsonParser jsonParser) throws IOException {
        Audit instance = new Audit();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, including JSON null, yields null rather than an Audit.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each field skips an object or array value that parseField did not
        // consume. After the reason array is read, the parser is on its closing bracket, so the
        // call does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Audit instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsString(null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.getValueAsString(null);
        } else if ("authStatus".equals(fieldName)) {
            // getValueAsInt converts where it can and returns 0 for null or non-numeric values. So
            // a missing or unreadable authStatus looks the same as an explicit 0.
            instance.authStatus = jsonParser.getValueAsInt();
        } else if ("comment".equals(fieldName)) {
            instance.comment = jsonParser.getValueAsString(null);
        } else if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("reason".equals(fieldName)) {
            // Anything but an array, such as null, sets reason to null and replaces the empty list
            // the field starts with. A missing key keeps that empty list. A JSON null element
            // parses to a null entry, so [{...}, null] gives a two-element list whose second item
            // is null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Reason> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(REASON_MAPPER.parse(jsonParser));
                }
                instance.reason = arrayList;
            } else {
                instance.reason = null;
            }
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("userArea".equals(fieldName)) {
            instance.userArea = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Audit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String s = object._id;
        if (s != null) {
            jsonGenerator.writeStringField("_id", s);
        }
        String s2 = object._type;
        if (s2 != null) {
            jsonGenerator.writeStringField("_type", s2);
        }
        // Written even when 0, because an int field has no absent state.
        jsonGenerator.writeNumberField("authStatus", object.authStatus);
        String s3 = object.comment;
        if (s3 != null) {
            jsonGenerator.writeStringField("comment", s3);
        }
        String s4 = object.desc;
        if (s4 != null) {
            jsonGenerator.writeStringField("desc", s4);
        }
        // An empty list is written as "reason": []. Null entries are skipped, so [{...}, null] is
        // written back as a one-element array.
        List<Reason> list = object.reason;
        if (list != null) {
            jsonGenerator.writeFieldName("reason");
            jsonGenerator.writeStartArray();
            for (Reason reason : list) {
                if (reason != null) {
                    REASON_MAPPER.serialize(reason, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String s5 = object.title;
        if (s5 != null) {
            jsonGenerator.writeStringField("title", s5);
        }
        jsonGenerator.writeNumberField("userArea", object.userArea);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
