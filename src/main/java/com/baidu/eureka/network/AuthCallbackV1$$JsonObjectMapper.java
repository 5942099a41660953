/*
 * Reads and writes AuthCallbackV1, an object with two int fields, using Jackson streaming calls.
 * parse loops over the keys and defers each one to parseField, and serialize always writes both
 * numbers.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthCallbackV1$$JsonObjectMapper extends JsonMapper<AuthCallbackV1> {


    @Override
    public AuthCallbackV1 parse(JsonParser jsonParser) throws IOException {
        AuthCallbackV1 instance = new AuthCallbackV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input gives null. skipChildren keeps an enclosing parser aligned past an
        // array value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Any key other than the two known ones is ignored, and skipChildren drops its value if it
        // is an object or array.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AuthCallbackV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("checkTrueName".equals(fieldName)) {
            // getValueAsInt returns 0 for JSON null or for text that is not a number, so
            // "checkTrueName": "abc" sets 0.
            instance.checkTrueName = jsonParser.getValueAsInt();
        } else if ("result".equals(fieldName)) {
            instance.result = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(AuthCallbackV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("checkTrueName", object.checkTrueName);
        jsonGenerator.writeNumberField("result", object.result);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
