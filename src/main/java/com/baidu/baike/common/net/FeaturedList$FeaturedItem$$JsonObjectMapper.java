/*
 * Maps FeaturedList.FeaturedItem, which extends SectionItem, to and from JSON. parseField handles
 * headerPosition, time and type itself and passes every other key to the SectionItem mapper, so
 * parent fields are filled in the same pass. serialize writes the three own fields, then lets the
 * parent mapper add its fields to the same object.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeaturedList$FeaturedItem$$JsonObjectMapper extends JsonMapper<FeaturedList.FeaturedItem> {
    /**
     * Passing a FeaturedItem to it works because FeaturedItem is a SectionItem; that mapper
     * decides which of the remaining keys it keeps.
     */
    private static final JsonMapper<SectionItem> parentObjectMapper = LoganSquare.mapperFor(SectionItem.class);

    @Override
    public FeaturedList.FeaturedItem parse(JsonParser jsonParser) throws IOException {
        FeaturedList.FeaturedItem instance = new FeaturedList.FeaturedItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Returned null is added as a null entry by the FeaturedList mapper.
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
    public void parseField(FeaturedList.FeaturedItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("headerPosition".equals(fieldName)) {
            instance.headerPosition = jsonParser.getValueAsInt();
        } else if ("time".equals(fieldName)) {
            instance.time = jsonParser.getValueAsString((String) null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsInt();
        } else {
            // Keys the parent also ignores still have nested values skipped by skipChildren in
            // parse.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(FeaturedList.FeaturedItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // headerPosition and type are always written, so when absent from the input they come back
        // out as 0.
        jsonGenerator.writeNumberField("headerPosition", object.headerPosition);
        if (object.time != null) {
            jsonGenerator.writeStringField("time", object.time);
        }
        jsonGenerator.writeNumberField("type", object.type);
        // false stops the parent from writing its own braces; a second writeStartObject inside an
        // open object without a field name is rejected by Jackson.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
