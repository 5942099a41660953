/*
 * LoganSquare mapper for one picture record: an id, a source string and a pixel height and width.
 * parse reads a single JSON object key by key through parseField, and serialize writes it back.
 * The two int fields are always written, and the two strings are written only when they are set.
 */
package com.baidu.eureka.page.authentication;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthSubmitData$AuthPics$$JsonObjectMapper extends JsonMapper<AuthSubmitData.AuthPics> {

    @Override
    public AuthSubmitData.AuthPics parse(JsonParser jsonParser) throws IOException {
        AuthSubmitData.AuthPics instance = new AuthSubmitData.AuthPics();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, which can appear as an element of the pics array, returns null here and
        // does not raise an error.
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
    public void parseField(AuthSubmitData.AuthPics instance, String str, JsonParser jsonParser) throws IOException {
        if ("height".equals(str)) {
            // getValueAsInt turns numeric text into a number and any other value into 0. For
            // example, "height":"640" gives 640, while "height":"abc" or null gives 0.
            instance.height = jsonParser.getValueAsInt();
        } else if ("picId".equals(str)) {
            instance.picId = jsonParser.getValueAsString((String) null);
        } else if ("picSrc".equals(str)) {
            instance.picSrc = jsonParser.getValueAsString((String) null);
        } else if ("width".equals(str)) {
            instance.width = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(AuthSubmitData.AuthPics object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // height and width are written even when they are 0, so a record parsed without them
        // serializes with both set to 0.
        jsonGenerator.writeNumberField("height", object.height);
        String lslistpicId = object.picId;
        // A null picId is left out, so it parses back as null.
        if (lslistpicId != null) {
            jsonGenerator.writeStringField("picId", lslistpicId);
        }
        String lslistpicSrc = object.picSrc;
        if (lslistpicSrc != null) {
            jsonGenerator.writeStringField("picSrc", lslistpicSrc);
        }
        jsonGenerator.writeNumberField("width", object.width);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
