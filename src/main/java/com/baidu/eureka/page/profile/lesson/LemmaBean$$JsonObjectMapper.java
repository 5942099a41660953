/*
 * Reads and writes LemmaBean as a flat JSON object of two string fields, with the same parse loop
 * as the card mapper. Non-object input parses to null, each field's value goes through parseField,
 * and unknown keys are skipped, nested values included.
 */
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
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LemmaBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lemmaId".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or an object or array value; a
            // number such as 42 comes back as the text "42".
            instance.lemmaId = jsonParser.getValueAsString(null);
        } else if ("lemmaTitle".equals(fieldName)) {
            instance.lemmaTitle = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(LemmaBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, the fields go into an object the caller opened; the card mapper passes true
        // so each lemma becomes its own object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String lemmaId = instance.lemmaId;
        if (lemmaId != null) {
            jsonGenerator.writeStringField("lemmaId", lemmaId);
        }
        String lemmaTitle = instance.lemmaTitle;
        if (lemmaTitle != null) {
            jsonGenerator.writeStringField("lemmaTitle", lemmaTitle);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
