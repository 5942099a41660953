package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps AuthCallbackV1. No nested mappers are needed, since both fields are ints.
 */
public final class AuthCallbackV1$$JsonObjectMapper extends c_2<AuthCallbackV1> {


    @Override
    public AuthCallbackV1 parse(JsonParser jsonParser) throws IOException {
        AuthCallbackV1 instance = new AuthCallbackV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        // Returns null unless the value is a JSON object.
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
    public void parseField(AuthCallbackV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("checkTrueName".equals(fieldName)) {
            instance.checkTrueName = jsonParser.M();
        } else if ("result".equals(fieldName)) {
            instance.result = jsonParser.M();
        }
    }

    @Override
    public void serialize(AuthCallbackV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }
        jsonGenerator.a("checkTrueName", object.checkTrueName);
        jsonGenerator.a("result", object.result);
        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
