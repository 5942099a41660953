/*
 * Converts PersonalVideoListV1 to and from JSON. parse walks the object's keys and passes each to
 * parseField. parseField reads base and hasMore directly and builds videoList by running the
 * shared Video mapper once per array element. serialize writes base, hasMore and videoList in that
 * order, handing each non-null Video back to the same mapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PersonalVideoListV1$$JsonObjectMapper extends JsonMapper<PersonalVideoListV1> {
    /**
     * One Video mapper per class load, used for both reading and writing list elements.
     */
    private static final JsonMapper<Video> VIDEO_MAPPER = LoganSquare.mapperFor(Video.class);

    @Override
    public PersonalVideoListV1 parse(JsonParser jsonParser) throws IOException {
        PersonalVideoListV1 instance = new PersonalVideoListV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value gives null. skipChildren consumes an array so the caller's parser
        // position stays valid.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Discards the object or array value of any unrecognised key. After videoList the
            // token is END_ARRAY, so nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PersonalVideoListV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("base".equals(fieldName)) {
            // JSON null, or a value that isn't a scalar, gives null.
            instance.base = jsonParser.getValueAsString(null);
        } else if ("hasMore".equals(fieldName)) {
            instance.hasMore = jsonParser.getValueAsInt();
        } else if ("videoList".equals(fieldName)) {
            // Any non-array value, including JSON null, sets videoList to null. A missing key also
            // leaves it null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Video> videos = new ArrayList<Video>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed from its own first token. A JSON null element makes
                    // the Video mapper return null, so the list can hold null entries.
                    videos.add(VIDEO_MAPPER.parse(jsonParser));
                }
                instance.videoList = videos;
            } else {
                instance.videoList = null;
            }
        }
    }

    @Override
    public void serialize(PersonalVideoListV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.base != null) {
            jsonGenerator.writeStringField("base", object.base);
        }
        // hasMore is always written; an unset value appears as 0.
        jsonGenerator.writeNumberField("hasMore", object.hasMore);
        List<Video> videos = object.videoList;
        if (videos != null) {
            jsonGenerator.writeFieldName("videoList");
            jsonGenerator.writeStartArray();
            for (Video video : videos) {
                // Null entries are dropped on write, so a list of [video, null] is written as a
                // one-element array.
                if (video != null) {
                    VIDEO_MAPPER.serialize(video, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
