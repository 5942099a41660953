package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON serialization / deserialization for {@link CreateLessonGraphicV1}.
 */
public final class CreateLessonGraphicV1$$JsonObjectMapper extends c_2<CreateLessonGraphicV1> {

    /**
     * Returns null when the current token is not START_OBJECT, so callers must check the result
     * for null before reading result or toast.
     */
    @Override
    public CreateLessonGraphicV1 parse(JsonParser jsonParser) throws IOException {
        CreateLessonGraphicV1 instance = new CreateLessonGraphicV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.aa();
            return null;
        }
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.l();
            jsonParser.W();
            parseField(instance, fieldName, jsonParser);
            jsonParser.aa();
        }
        return instance;
    }

    /**
     * Keys other than result and toast are ignored. An absent result stays 0, and an absent toast
     * stays null.
     */
    @Override
    public void parseField(CreateLessonGraphicV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            instance.result = jsonParser.M();
        } else if ("toast".equals(fieldName)) {
            instance.toast = jsonParser.b((String) null);
        }
    }


    /**
     * result is always written, even when 0. toast is written only when non-null, so a null toast
     * and a missing key both read back as null.
     */
    @Override
    public void serialize(CreateLessonGraphicV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }

        jsonGenerator.a("result", object.result);
        if (object.toast != null) {
            jsonGenerator.a("toast", object.toast);
        }

        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
