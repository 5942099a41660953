/*
 * Maps HomeSelectionModel, a HomeBaseModel subclass. It handles its own "seconds" array and leaves
 * every other key to the HomeBaseModel mapper. parse walks the object's keys and calls parseField
 * for each. parseField consumes "seconds" and forwards any other key to the parent's parseField.
 * serialize writes "seconds" and then the parent's keys into the same JSON object, so both mappers
 * share one set of braces.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeSelectionModel$$JsonObjectMapper extends JsonMapper<HomeSelectionModel> {
    /**
     * Shared mapper for the inherited keys, used both when parsing and when writing.
     */
    private static final JsonMapper<HomeBaseModel> parentObjectMapper = LoganSquare.mapperFor(HomeBaseModel.class);
    private static final JsonMapper<SectionItem> COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SectionItem.class);

    @Override
    public HomeSelectionModel parse(JsonParser jsonParser) throws IOException {
        HomeSelectionModel instance = new HomeSelectionModel();
        // Moves a fresh parser onto its first token before the object check below.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object returns null and is skipped whole.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps past any nested value left unread, so the next iteration starts on a field
            // name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HomeSelectionModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("seconds".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<SectionItem> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Non-object elements come back as null and are still added.
                    list.add(COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.seconds = list;
                return;
            }
            instance.seconds = null;
            // This return keeps "seconds" from also being passed to the parent mapper after it has
            // been handled here.
            return;
        }
        // Keys other than "seconds" go to the parent mapper, which decides whether they match
        // inherited fields.
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(HomeSelectionModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<SectionItem> lseconds = object.seconds;
        if (lseconds != null) {
            jsonGenerator.writeFieldName("seconds");
            jsonGenerator.writeStartArray();
            for (SectionItem lsecondsItem : lseconds) {
                if (lsecondsItem != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.serialize(lsecondsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false stops the parent from opening a second object, so its keys land inside the
        // braces opened here or by the caller.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
