package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This mapper handles only the fields declared in LessonPdfV1. Inherited LessonBaseV1 fields go
 * through parentObjectMapper in both directions.
 */
public final class LessonPdfV1$$JsonObjectMapper extends c_2<LessonPdfV1> {
    private static final c_2<LessonBaseV1> parentObjectMapper = d_2.b(LessonBaseV1.class);
    private static final c_2<ImageV1> COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER = d_2.b(ImageV1.class);

    public LessonPdfV1 parse(JsonParser jsonParser) throws IOException {
        LessonPdfV1 instance = new LessonPdfV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        // Any value other than an object yields null, not a partly filled instance.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.aa();
            return null;
        }
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String s = jsonParser.l();
            jsonParser.W();
            parseField(instance, s, jsonParser);
            jsonParser.aa();
        }
        return instance;
    }

    public void parseField(LessonPdfV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.b((String) null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.b((String) null);
        } else if ("cover".equals(fieldName)) {
            // The parsed value replaces the default ImageV1 created with the instance.
            instance.cover = COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("isThumb".equals(fieldName)) {
            instance.isThumb = jsonParser.M();
        } else if ("isTop".equals(fieldName)) {
            instance.isTop = jsonParser.M();
        } else if ("lessonId".equals(fieldName)) {
            instance.lessonId = jsonParser.b((String) null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.M();
        } else if ("tags".equals(fieldName)) {
            // A value that is not an array, such as JSON null, replaces the default empty list
            // with null.
            if (jsonParser.m() == JsonToken.START_ARRAY) {
                ArrayList<String> arrayList = new ArrayList<String>();
                while (jsonParser.W() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.b((String) null));
                }
                instance.tags = arrayList;
            } else {
                instance.tags = null;
            }
        } else if ("thumbCount".equals(fieldName)) {
            instance.thumbCount = jsonParser.M();
        } else if ("time".equals(fieldName)) {
            instance.time = jsonParser.b((String) null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.b((String) null);
        } else if ("typeString".equals(fieldName)) {
            instance.typeString = jsonParser.b((String) null);
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.b((String) null);
        } else {
            // Names not declared in this class fall through to the parent mapper for inherited
            // fields.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(LessonPdfV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }
        if (object._id != null) {
            jsonGenerator.a("_id", object._id);
        }
        if (object._type != null) {
            jsonGenerator.a("_type", object._type);
        }
        // A null cover writes no key, so reading the output back leaves a fresh default ImageV1 in
        // place.
        if (object.cover != null) {
            jsonGenerator.c("cover");
            // Passing true makes the nested mapper emit its own opening and closing calls.
            COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER.serialize(object.cover, jsonGenerator, true);
        }
        // Int fields are always written, zero included, because they cannot be null.
        jsonGenerator.a("isThumb", object.isThumb);
        jsonGenerator.a("isTop", object.isTop);
        if (object.lessonId != null) {
            jsonGenerator.a("lessonId", object.lessonId);
        }
        jsonGenerator.a("status", object.status);
        List<String> list = object.tags;
        if (list != null) {
            jsonGenerator.c("tags");
            jsonGenerator.t();
            for (String str : list) {
                // Null entries are dropped, so ["a", null, "b"] is written as ["a", "b"].
                if (str != null) {
                    jsonGenerator.j(str);
                }
            }
            jsonGenerator.q();
        }
        jsonGenerator.a("thumbCount", object.thumbCount);
        if (object.time != null) {
            jsonGenerator.a("time", object.time);
        }
        if (object.title != null) {
            jsonGenerator.a("title", object.title);
        }
        if (object.typeString != null) {
            jsonGenerator.a("typeString", object.typeString);
        }
        if (object.url != null) {
            jsonGenerator.a("url", object.url);
        }
        // Passing false lets the parent mapper add its fields to this same object before it is
        // closed.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
