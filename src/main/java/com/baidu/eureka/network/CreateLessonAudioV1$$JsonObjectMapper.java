/*
 * Reads and writes CreateLessonAudioV1 as a JSON object with one numeric key, publishRet. parse
 * checks that the parser sits on an object, then hands each key's value to parseField, which keeps
 * only publishRet; serialize writes the field back, adding the braces only when asked.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON serialization / deserialization for {@link CreateLessonAudioV1}.
 */
public final class CreateLessonAudioV1$$JsonObjectMapper extends JsonMapper<CreateLessonAudioV1> {

    @Override
    public CreateLessonAudioV1 parse(JsonParser jsonParser) throws IOException {
        CreateLessonAudioV1 instance = new CreateLessonAudioV1();
        // A parser that has not been advanced yet has no current token, so one step moves it onto
        // the opening brace; a parser the caller already positioned is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a bare number or an array, is skipped whole and
        // gives null, not an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If a value was an object or array that parseField did not consume, this skips to its
            // end so the next loop step lands on a key; unknown keys are dropped this way.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CreateLessonAudioV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("publishRet".equals(fieldName)) {
            // A numeric string such as "12" gives 12, while text that is not a number, or null,
            // gives 0.
            instance.publishRet = jsonParser.getValueAsInt();
        }
    }


    @Override
    public void serialize(CreateLessonAudioV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Always written, because an int cannot be null, so an unset field comes out as 0.
        jsonGenerator.writeNumberField("publishRet", object.publishRet);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
