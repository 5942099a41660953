/*
 * Maps HomeBaseModel, whose only JSON field is the int type. This mapper also serves as the parent
 * mapper that the HomeBannerModel mapper calls for keys it does not handle. parse reads one object
 * and keeps only type, and serialize always writes type, adding braces only when asked.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeBaseModel$$JsonObjectMapper extends JsonMapper<HomeBaseModel> {

    @Override
    public HomeBaseModel parse(JsonParser jsonParser) throws IOException {
        HomeBaseModel instance = new HomeBaseModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Non-object input is skipped and yields null.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Unknown keys with nested values are skipped whole so the loop reaches the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HomeBaseModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("type".equals(fieldName)) {
            // A missing key leaves type at 0. getValueAsInt converts what it can, so "type":"3"
            // yields 3 and "type":null yields 0.
            instance.type = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(HomeBaseModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The subclass mapper calls this with false because it has already opened the object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("type", object.type);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
