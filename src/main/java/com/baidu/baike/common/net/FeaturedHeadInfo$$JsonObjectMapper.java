/*
 * Reads and writes FeaturedHeadInfo as a flat JSON object of seven string fields: desc, imgUrl,
 * title and the four share fields. parse requires an opening brace and hands each key to
 * parseField. parseField copies known keys through getValueAsString and drops all others.
 * serialize writes only the non-null fields, so a round trip keeps every string that was present
 * and omits the rest.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeaturedHeadInfo$$JsonObjectMapper extends JsonMapper<FeaturedHeadInfo> {

    @Override
    public FeaturedHeadInfo parse(JsonParser jsonParser) throws IOException {
        FeaturedHeadInfo instance = new FeaturedHeadInfo();
        // Moves a fresh parser onto its first token so the object check below sees real input.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input is skipped and returns null, so callers must handle a null result.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Keeps the loop on key names when an unknown key holds an object or array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FeaturedHeadInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            // Each string field gets null for a JSON null, object or array, and the text form of a
            // number or boolean.
            instance.desc = jsonParser.getValueAsString((String) null);
        } else if ("imgUrl".equals(fieldName)) {
            instance.imgUrl = jsonParser.getValueAsString((String) null);
        } else if ("shareDesc".equals(fieldName)) {
            instance.shareDesc = jsonParser.getValueAsString((String) null);
        } else if ("shareImgUrl".equals(fieldName)) {
            instance.shareImgUrl = jsonParser.getValueAsString((String) null);
        } else if ("shareTitle".equals(fieldName)) {
            instance.shareTitle = jsonParser.getValueAsString((String) null);
        } else if ("shareUrl".equals(fieldName)) {
            instance.shareUrl = jsonParser.getValueAsString((String) null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(FeaturedHeadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Braces are written only when this mapper owns the whole object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are omitted rather than written as JSON null, matching how absent keys parse
        // to null.
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        if (object.imgUrl != null) {
            jsonGenerator.writeStringField("imgUrl", object.imgUrl);
        }
        if (object.shareDesc != null) {
            jsonGenerator.writeStringField("shareDesc", object.shareDesc);
        }
        if (object.shareImgUrl != null) {
            jsonGenerator.writeStringField("shareImgUrl", object.shareImgUrl);
        }
        if (object.shareTitle != null) {
            jsonGenerator.writeStringField("shareTitle", object.shareTitle);
        }
        if (object.shareUrl != null) {
            jsonGenerator.writeStringField("shareUrl", object.shareUrl);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
