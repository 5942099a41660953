/*
 * Reads and writes CreateLessonVideoV1 as a JSON object whose single recognised key is publishRet.
 * parse positions the parser on the object, loops through its keys, and lets parseField take
 * publishRet while every other value is skipped; serialize writes the number, and wraps it in
 * braces only on request.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON serialization / deserialization for {@link CreateLessonVideoV1}.
 */
public final class CreateLessonVideoV1$$JsonObjectMapper extends JsonMapper<CreateLessonVideoV1> {

    @Override
    public CreateLessonVideoV1 parse(JsonParser jsonParser) throws IOException {
        CreateLessonVideoV1 instance = new CreateLessonVideoV1();
        // Advances an unstarted parser onto its first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Skips a non-object value and returns null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips unconsumed nested values so the next token read is a key or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CreateLessonVideoV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("publishRet".equals(fieldName)) {
            // A value such as "5" gives 5, while null or non-numeric text gives 0.
            instance.publishRet = jsonParser.getValueAsInt();
        }
    }


    @Override
    public void serialize(CreateLessonVideoV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, only the field is written into an object the caller already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Written every time, so an unset field appears as 0.
        jsonGenerator.writeNumberField("publishRet", object.publishRet);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
