/*
 * Maps AuthIdentityChangeV1 and its one int field, result, to and from a JSON object with Jackson
 * streaming calls. parse loops over the keys via parseField, and serialize writes result even when
 * it is 0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthIdentityChangeV1$$JsonObjectMapper extends JsonMapper<AuthIdentityChangeV1> {


    @Override
    public AuthIdentityChangeV1 parse(JsonParser jsonParser) throws IOException {
        AuthIdentityChangeV1 instance = new AuthIdentityChangeV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as null or an array, gives null. skipChildren moves
        // past an array so the parser stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After parseField ignores an unknown key, skipChildren skips that key's object or array
        // value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AuthIdentityChangeV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            // JSON null or non-numeric text becomes 0.
            instance.result = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(AuthIdentityChangeV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("result", object.result);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
