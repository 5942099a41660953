/*
 * Parses and writes CreateLessonFileV1 as a JSON object carrying only publishRet. parse first
 * makes sure the parser is on an object, then walks its keys and passes each value to parseField,
 * which sets publishRet and ignores the rest; serialize writes publishRet, with optional enclosing
 * braces.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON serialization / deserialization for {@link CreateLessonFileV1}.
 */
public final class CreateLessonFileV1$$JsonObjectMapper extends JsonMapper<CreateLessonFileV1> {

    @Override
    public CreateLessonFileV1 parse(JsonParser jsonParser) throws IOException {
        CreateLessonFileV1 instance = new CreateLessonFileV1();
        // An unstarted parser has no current token, so one step reaches the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object top-level value is skipped entirely and the result is null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Leaves nested objects or arrays of ignored keys so the next step lands on a key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CreateLessonFileV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("publishRet".equals(fieldName)) {
            // Text that is not a number, or null, gives 0, and "3" gives 3.
            instance.publishRet = jsonParser.getValueAsInt();
        }
    }


    @Override
    public void serialize(CreateLessonFileV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // If writeStartAndEnd is false, the caller writes the surrounding braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Always emitted, so a never-set value appears as 0.
        jsonGenerator.writeNumberField("publishRet", object.publishRet);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
