/*
 * Converts LessonGraphicV1 objects to and from JSON using Jackson's streaming parser and
 * generator. parse opens the object and passes each key, with the parser on its value, to
 * parseField. parseField fills the matching field, reads graphics through the ImageV1 mapper, and
 * hands any other key to the LessonBaseV1 mapper. serialize writes the same keys in alphabetical
 * order and never calls the parent mapper.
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
 * This mapper handles only the fields declared in LessonGraphicV1, which hide all LessonBaseV1
 * fields. Other keys go through parentObjectMapper when reading.
 */
public final class LessonGraphicV1$$JsonObjectMapper extends JsonMapper<LessonGraphicV1> {
    /**
     * Both mappers are looked up once, when the class loads, and every call shares them.
     */
    private static final JsonMapper<LessonBaseV1> parentObjectMapper = LoganSquare.mapperFor(LessonBaseV1.class);
    private static final JsonMapper<ImageV1> COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageV1.class);

    /**
     * Returns null, after skipping any nested content, when the current value is not an object,
     * such as a JSON null, a number or an array. A parser that has not read anything yet is first
     * moved onto its first token.
     */
    public LessonGraphicV1 parse(JsonParser jsonParser) throws IOException {
        LessonGraphicV1 instance = new LessonGraphicV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name and moves onto its value before parseField reads it.
        // skipChildren then jumps past any object or array the handler left unread, so the next
        // nextToken lands on the following field name or the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Expects the parser to be on the value for fieldName. getValueAsString(null) turns a JSON
     * null into null and the number 42 into "42". getValueAsInt gives 0 for null or for text that
     * is not a number.
     */
    public void parseField(LessonGraphicV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsString(null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("graphics".equals(fieldName)) {
            // Only a real array replaces the list. An explicit null or any other value sets
            // graphics to null, while a missing key keeps the empty list the field starts with.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ImageV1> arrayList = new ArrayList<ImageV1>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.graphics = arrayList;
            } else {
                instance.graphics = null;
            }
        } else if ("isThumb".equals(fieldName)) {
            instance.isThumb = jsonParser.getValueAsInt();
        } else if ("isTop".equals(fieldName)) {
            instance.isTop = jsonParser.getValueAsInt();
        } else if ("lessonId".equals(fieldName)) {
            instance.lessonId = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsInt();
        } else if ("tags".equals(fieldName)) {
            // A JSON null element is kept as a null entry, so ["a", null] reads back as two
            // entries.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> arrayList2 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList2.add(jsonParser.getValueAsString(null));
                }
                instance.tags = arrayList2;
            } else {
                instance.tags = null;
            }
        } else if ("thumbCount".equals(fieldName)) {
            instance.thumbCount = jsonParser.getValueAsInt();
        } else if ("time".equals(fieldName)) {
            instance.time = jsonParser.getValueAsString(null);
        } else if ("typeString".equals(fieldName)) {
            instance.typeString = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so a caller that has already
     * opened an object can add these keys to it. Null strings and lists are left out, but the int
     * fields are always written, so an unset status appears as 0.
     */
    public void serialize(LessonGraphicV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._id != null) {
            jsonGenerator.writeStringField("_id", object._id);
        }
        if (object._type != null) {
            jsonGenerator.writeStringField("_type", object._type);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        List<ImageV1> list = object.graphics;
        if (list != null) {
            jsonGenerator.writeFieldName("graphics");
            jsonGenerator.writeStartArray();
            for (ImageV1 imageV1 : list) {
                // Null images are dropped, so three entries with one null become a two-element
                // array. An empty list still writes "graphics": [].
                if (imageV1 != null) {
                    COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER.serialize(imageV1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("isThumb", object.isThumb);
        jsonGenerator.writeNumberField("isTop", object.isTop);
        if (object.lessonId != null) {
            jsonGenerator.writeStringField("lessonId", object.lessonId);
        }
        jsonGenerator.writeNumberField("status", object.status);
        List<String> list2 = object.tags;
        if (list2 != null) {
            jsonGenerator.writeFieldName("tags");
            jsonGenerator.writeStartArray();
            for (String str : list2) {
                // The ["a", null] list read above is written back as ["a"].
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
        if (object.typeString != null) {
            jsonGenerator.writeStringField("typeString", object.typeString);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
