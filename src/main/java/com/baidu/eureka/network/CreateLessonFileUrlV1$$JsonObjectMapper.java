package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON serialization / deserialization for {@link CreateLessonFileUrlV1}.
 */
public final class CreateLessonFileUrlV1$$JsonObjectMapper extends c_2<CreateLessonFileUrlV1> {

    /**
     * Returns null rather than an instance whose publishRet is 0 when the current token is not
     * START_OBJECT, so callers must check the result for null.
     */
    @Override
    public CreateLessonFileUrlV1 parse(JsonParser jsonParser) throws IOException {
        CreateLessonFileUrlV1 instance = new CreateLessonFileUrlV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.aa();
            return null;
        }
        // Every key goes through parseField; unrecognised keys are passed over, and an absent
        // publishRet stays 0.
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.l();
            jsonParser.W();
            parseField(instance, fieldName, jsonParser);
            jsonParser.aa();
        }
        return instance;
    }

    @Override
    public void parseField(CreateLessonFileUrlV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("publishRet".equals(fieldName)) {
            instance.publishRet = jsonParser.M();
        }
    }


    /**
     * publishRet is always written, even when 0. A false writeStartAndEnd writes it into an object
     * the caller has already opened.
     */
    @Override
    public void serialize(CreateLessonFileUrlV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }

        jsonGenerator.a("publishRet", object.publishRet);

        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
