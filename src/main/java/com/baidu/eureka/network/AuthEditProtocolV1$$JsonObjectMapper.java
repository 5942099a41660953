package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps AuthEditProtocolV1. Its only field is the int result.
 */
public final class AuthEditProtocolV1$$JsonObjectMapper extends c_2<AuthEditProtocolV1> {


    @Override
    public AuthEditProtocolV1 parse(JsonParser jsonParser) throws IOException {
        AuthEditProtocolV1 instance = new AuthEditProtocolV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        // A value that is not a JSON object yields null, not an instance with result 0.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.aa();
            return null;
        }
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String s = jsonParser.l();
            jsonParser.W();
            parseField(instance, s, jsonParser);
            jsonParser.aa();
        }
        return instance;
    }

    @Override
    public void parseField(AuthEditProtocolV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            instance.result = jsonParser.M();
        }
    }

    @Override
    public void serialize(AuthEditProtocolV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }
        jsonGenerator.a("result", object.result);
        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
