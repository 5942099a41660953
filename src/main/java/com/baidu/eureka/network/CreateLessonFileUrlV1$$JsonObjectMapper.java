/*
 * Converts CreateLessonFileUrlV1 to and from a JSON object whose only recognised key is
 * publishRet. parse moves the parser onto the object, loops over its keys and lets parseField
 * store publishRet, skipping every other value; serialize emits the number, with braces only when
 * writeStartAndEnd is true.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON serialization / deserialization for {@link CreateLessonFileUrlV1}.
 */
public final class CreateLessonFileUrlV1$$JsonObjectMapper extends JsonMapper<CreateLessonFileUrlV1> {

    @Override
    public CreateLessonFileUrlV1 parse(JsonParser jsonParser) throws IOException {
        CreateLessonFileUrlV1 instance = new CreateLessonFileUrlV1();
        // Advances a fresh parser onto its first token; an already positioned parser is left
        // untouched.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any top-level value other than an object is skipped and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value so parseField reads the value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips past any object or array value not consumed, keeping the loop aligned on keys.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CreateLessonFileUrlV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("publishRet".equals(fieldName)) {
            // A JSON null or non-numeric text becomes 0, and "7" becomes 7.
            instance.publishRet = jsonParser.getValueAsInt();
        }
    }


    @Override
    public void serialize(CreateLessonFileUrlV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the caller has opened the enclosing object and owns its braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        jsonGenerator.writeNumberField("publishRet", object.publishRet);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
