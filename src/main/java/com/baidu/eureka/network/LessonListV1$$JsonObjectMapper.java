/*
 * Maps LessonListV1 to and from JSON with Jackson streaming calls. parse walks the object's keys
 * and calls parseField for each one. parseField reads base and hasMore directly, reads
 * contentTagList through its own mapper, and builds list by running the LessonV1 mapper once per
 * array element. serialize writes the same four keys, nesting each object through its mapper.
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

public final class LessonListV1$$JsonObjectMapper extends JsonMapper<LessonListV1> {
    /**
     * Looked up once when the class loads and reused by every call.
     */
    private static final JsonMapper<ContentTagListV1> COM_BAIDU_EUREKA_NETWORK_CONTENTTAGLISTV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContentTagListV1.class);
    private static final JsonMapper<LessonV1> COM_BAIDU_EUREKA_NETWORK_LESSONV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(LessonV1.class);

    /**
     * Non-object input returns null after its nested content is skipped. The loop calls
     * skipChildren after each key, so a value parseField ignores is stepped over whole.
     */
    public LessonListV1 parse(JsonParser jsonParser) throws IOException {
        LessonListV1 instance = new LessonListV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Keys other than the four handled here fall through with nothing set, and parse's
     * skipChildren discards their values. hasMore becomes 0 for null or non-numeric text.
     */
    public void parseField(LessonListV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("base".equals(fieldName)) {
            instance.base = jsonParser.getValueAsString(null);
        } else if ("contentTagList".equals(fieldName)) {
            instance.contentTagList = COM_BAIDU_EUREKA_NETWORK_CONTENTTAGLISTV1__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("hasMore".equals(fieldName)) {
            instance.hasMore = jsonParser.getValueAsInt();
        } else if ("list".equals(fieldName)) {
            // The early return keeps the parsed list from being overwritten by the null assignment
            // below. A missing key leaves list null, since the field has no initial value.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LessonV1> arrayList = new ArrayList<LessonV1>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_BAIDU_EUREKA_NETWORK_LESSONV1__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.list = arrayList;
                return;
            }
            instance.list = null;
        }
    }

    /**
     * Null base, contentTagList and list are left out, but hasMore is always written. Null entries
     * in list are dropped from the array.
     */
    public void serialize(LessonListV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.base != null) {
            jsonGenerator.writeStringField("base", object.base);
        }
        if (object.contentTagList != null) {
            jsonGenerator.writeFieldName("contentTagList");
            COM_BAIDU_EUREKA_NETWORK_CONTENTTAGLISTV1__JSONOBJECTMAPPER.serialize(object.contentTagList, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("hasMore", object.hasMore);
        List<LessonV1> list = object.list;
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (LessonV1 lessonV1 : list) {
                if (lessonV1 != null) {
                    COM_BAIDU_EUREKA_NETWORK_LESSONV1__JSONOBJECTMAPPER.serialize(lessonV1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
