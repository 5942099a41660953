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
 * This mapper handles only the fields declared in LessonGraphicV1. Inherited LessonBaseV1 fields
 * go through parentObjectMapper when reading and when writing.
 */
public final class LessonGraphicV1$$JsonObjectMapper extends c_2<LessonGraphicV1> {
    private static final c_2<LessonBaseV1> parentObjectMapper = d_2.b(LessonBaseV1.class);
    private static final c_2<ImageV1> COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER = d_2.b(ImageV1.class);

    public LessonGraphicV1 parse(JsonParser jsonParser) throws IOException {
        LessonGraphicV1 instance = new LessonGraphicV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        // Any value other than an object yields null, not a partly filled instance.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.aa();
            return null;
        }
        // Every key is passed to parseField, including keys that match no branch here.
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String s = jsonParser.l();
            jsonParser.W();
            parseField(instance, s, jsonParser);
            jsonParser.aa();
        }
        return instance;
    }

    public void parseField(LessonGraphicV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.b((String) null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.b((String) null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.b((String) null);
        } else if ("graphics".equals(fieldName)) {
            // A value that is not an array, such as JSON null, replaces the default empty list
            // with null.
            if (jsonParser.m() == JsonToken.START_ARRAY) {
                ArrayList<ImageV1> arrayList = new ArrayList<ImageV1>();
                while (jsonParser.W() != JsonToken.END_ARRAY) {
                    // Entries are added exactly as the element mapper returns them, with no null
                    // check.
                    arrayList.add(COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.graphics = arrayList;
            } else {
                instance.graphics = null;
            }
        } else if ("isThumb".equals(fieldName)) {
            instance.isThumb = jsonParser.M();
        } else if ("isTop".equals(fieldName)) {
            instance.isTop = jsonParser.M();
        } else if ("lessonId".equals(fieldName)) {
            instance.lessonId = jsonParser.b((String) null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.M();
        } else if ("tags".equals(fieldName)) {
            if (jsonParser.m() == JsonToken.START_ARRAY) {
                ArrayList<String> arrayList2 = new ArrayList<String>();
                while (jsonParser.W() != JsonToken.END_ARRAY) {
                    arrayList2.add(jsonParser.b((String) null));
                }
                instance.tags = arrayList2;
            } else {
                instance.tags = null;
            }
        } else if ("thumbCount".equals(fieldName)) {
            instance.thumbCount = jsonParser.M();
        } else if ("time".equals(fieldName)) {
            instance.time = jsonParser.b((String) null);
        } else if ("typeString".equals(fieldName)) {
            instance.typeString = jsonParser.b((String) null);
        } else {
            // Names not declared in this class fall through to the parent mapper for inherited
            // fields.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(LessonGraphicV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }
        if (object._id != null) {
            jsonGenerator.a("_id", object._id);
        }
        if (object._type != null) {
            jsonGenerator.a("_type", object._type);
        }
        if (object.description != null) {
            jsonGenerator.a("description", object.description);
        }
        // A null list writes no key at all. Reading that output back gives the default empty list,
        // not null.
        List<ImageV1> list = object.graphics;
        if (list != null) {
            jsonGenerator.c("graphics");
            jsonGenerator.t();
            for (ImageV1 imageV1 : list) {
                // Null entries are dropped, so a three-item list with one null is written as two
                // elements.
                if (imageV1 != null) {
                    COM_BAIDU_EUREKA_NETWORK_IMAGEV1__JSONOBJECTMAPPER.serialize(imageV1, jsonGenerator, true);
                }
            }
            jsonGenerator.q();
        }
        // Int fields are always written, zero included, because they cannot be null.
        jsonGenerator.a("isThumb", object.isThumb);
        jsonGenerator.a("isTop", object.isTop);
        if (object.lessonId != null) {
            jsonGenerator.a("lessonId", object.lessonId);
        }
        jsonGenerator.a("status", object.status);
        List<String> list2 = object.tags;
        if (list2 != null) {
            jsonGenerator.c("tags");
            jsonGenerator.t();
            for (String str : list2) {
                // Null tags are skipped, so ["a", null, "b"] is written as ["a", "b"].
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
        if (object.typeString != null) {
            jsonGenerator.a("typeString", object.typeString);
        }
        // Passing false lets the parent mapper add its fields to this same object before it is
        // closed.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
