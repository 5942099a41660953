package com.baidu.eureka.page.profile.lesson;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LemmaBean$$JsonObjectMapper extends JsonMapper<LemmaBean> {

    @Override
    public LemmaBean parse(JsonParser jsonParser) throws IOException {
    	LemmaBean instance = new LemmaBean();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        // A non-object value, such as JSON null, returns null instead of an empty LemmaBean.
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

    @Override
    public void parseField(LemmaBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are ignored, and a field stays null when its key is absent.
        if ("lemmaId".equals(fieldName)) {
            instance.lemmaId = jsonParser.b((String) null);
        } else if ("lemmaTitle".equals(fieldName)) {
            instance.lemmaTitle = jsonParser.b((String) null);
        }
    }

    @Override
    public void serialize(LemmaBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }
        String lemmaId = instance.lemmaId;
        // Null fields are left out, so a lemma with both fields null writes no keys at all.
        if (lemmaId != null) {
            jsonGenerator.a("lemmaId", lemmaId);
        }
        String lemmaTitle = instance.lemmaTitle;
        if (lemmaTitle != null) {
            jsonGenerator.a("lemmaTitle", lemmaTitle);
        }
        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
