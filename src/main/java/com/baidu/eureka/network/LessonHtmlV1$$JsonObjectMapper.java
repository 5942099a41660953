/*
 * Reads and writes LessonHtmlV1 as JSON with Jackson streaming calls. parse checks for an opening
 * brace and loops over the keys, calling parseField for each one. parseField sets the strings,
 * ints and tags list, reads cover through the ImageV1 mapper, and sends any other key to the
 * LessonBaseV1 mapper. serialize emits only the keys named here, in alphabetical order.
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

/**
 * This mapper handles only the fields declared in LessonHtmlV1, which hide all LessonBaseV1
 * fields. Other keys go through parentObjectMapper when reading.
 */
public final class LessonHtmlV1$$JsonObjectMapper extends JsonMapper<LessonHtmlV1> {
    /**
     * Resolved once per class load and shared by all parse and serialize calls.
     */
    private static final JsonMapper<LessonBaseV1> parentObjectMapper = LoganSquare.mapperFor(LessonBaseV1.class);
    private static final JsonMapper<ImageV1> COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageV1.class);

    /**
     * Any value that is not an object yields null and is skipped whole. An unstarted parser is
     * first advanced to its first token.
     */
    public LessonHtmlV1 parse(JsonParser jsonParser) throws IOException {
        LessonHtmlV1 instance = new LessonHtmlV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each parseField consumes an object or array the handler did not read,
        // keeping the loop on field-name tokens until the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * The parser sits on the key's value. Text fields accept numbers as their string form, and int
     * fields read null or non-numeric text as 0.
     */
    public void parseField(LessonHtmlV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsString(null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.getValueAsString(null);
        } else if ("cover".equals(fieldName)) {
            // Whatever the ImageV1 mapper returns replaces the default cover instance.
            instance.cover = COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("isThumb".equals(fieldName)) {
            instance.isThumb = jsonParser.getValueAsInt();
        } else if ("isTop".equals(fieldName)) {
            instance.isTop = jsonParser.getValueAsInt();
        } else if ("lessonId".equals(fieldName)) {
            instance.lessonId = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsInt();
        } else if ("tags".equals(fieldName)) {
            // A non-array value, including an explicit null, sets tags to null. Null elements are
            // stored as null entries.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> arrayList = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString(null));
                }
                instance.tags = arrayList;
            } else {
                instance.tags = null;
            }
        } else if ("thumbCount".equals(fieldName)) {
            instance.thumbCount = jsonParser.getValueAsInt();
        } else if ("time".equals(fieldName)) {
            instance.time = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("typeString".equals(fieldName)) {
            instance.typeString = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * writeStartAndEnd false writes only the key-value pairs, for a caller that manages the braces
     * itself. Null strings, cover and tags are omitted, while isThumb, isTop, status and
     * thumbCount always appear, even as 0.
     */
    public void serialize(LessonHtmlV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._id != null) {
            jsonGenerator.writeStringField("_id", object._id);
        }
        if (object._type != null) {
            jsonGenerator.writeStringField("_type", object._type);
        }
        // The field name is already written, so the cover is emitted as a complete object with its
        // own braces.
        if (object.cover != null) {
            jsonGenerator.writeFieldName("cover");
            COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER.serialize(object.cover, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("isThumb", object.isThumb);
        jsonGenerator.writeNumberField("isTop", object.isTop);
        if (object.lessonId != null) {
            jsonGenerator.writeStringField("lessonId", object.lessonId);
        }
        jsonGenerator.writeNumberField("status", object.status);
        List<String> list = object.tags;
        if (list != null) {
            jsonGenerator.writeFieldName("tags");
            jsonGenerator.writeStartArray();
            for (String str : list) {
                // Null tags are skipped, so ["x", null, "y"] is written as ["x", "y"].
                if (str != null) {
                    jsonGenerator.writeString(str);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("thumbCount", object.thumbCount);
        if (object.time != null) {
            jsonGenerator.writeStringField("time", object.time);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.typeString != null) {
            jsonGenerator.writeStringField("typeString", object.typeString);
        }
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
