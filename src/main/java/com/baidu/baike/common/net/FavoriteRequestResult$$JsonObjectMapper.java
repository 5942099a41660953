/*
 * Maps FavoriteRequestResult to and from JSON. parse scans one object, and parseField reads
 * isFavorite as an int and ret as a boolean while ignoring other keys. serialize always writes
 * both fields, so an input lacking them yields isFavorite 0 and ret false on output.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteRequestResult$$JsonObjectMapper extends JsonMapper<FavoriteRequestResult> {

    @Override
    public FavoriteRequestResult parse(JsonParser jsonParser) throws IOException {
        FavoriteRequestResult instance = new FavoriteRequestResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A body that is not a JSON object gives null, not a result with default values.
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
    public void parseField(FavoriteRequestResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("isFavorite".equals(fieldName)) {
            // getValueAsInt converts what it can and falls back to 0, so "isFavorite":"1" gives 1
            // but "yes" or null gives 0.
            instance.isFavorite = jsonParser.getValueAsInt();
        } else if ("ret".equals(fieldName)) {
            // getValueAsBoolean is true for true, a nonzero integer or the string "true", and
            // false for anything else.
            instance.ret = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(FavoriteRequestResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("isFavorite", object.isFavorite);
        jsonGenerator.writeBooleanField("ret", object.ret);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
