/*
 * Reads and writes AuthEditProtocolV1, whose only field is the int result, as a JSON object. parse
 * steps through the keys and defers to parseField, and serialize always writes result.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthEditProtocolV1$$JsonObjectMapper extends JsonMapper<AuthEditProtocolV1> {


    @Override
    public AuthEditProtocolV1 parse(JsonParser jsonParser) throws IOException {
        AuthEditProtocolV1 instance = new AuthEditProtocolV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as null returns null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Keys other than result are ignored, and skipChildren skips any object or array value
        // under them.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AuthEditProtocolV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            // Yields 0 when the value is JSON null or not numeric, the same as a missing key.
            instance.result = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(AuthEditProtocolV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("result", object.result);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
