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
 * JSON serialization / deserialization for {@link FanQuestionV1}.
 */
public final class FanQuestionV1$$JsonObjectMapper extends c_2<FanQuestionV1> {

    /**
     * Handles the fields inherited from QuestionBaseV1. One instance is shared by every parse and
     * serialize call on this mapper.
     */
    private static final c_2<QuestionBaseV1> parentObjectMapper = d_2.b(QuestionBaseV1.class);

    @Override
    public FanQuestionV1 parse(JsonParser jsonParser) throws IOException {
        FanQuestionV1 instance = new FanQuestionV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.aa();
            return null;
        }
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.l();
            jsonParser.W();
            parseField(instance, fieldName, jsonParser);
            jsonParser.aa();
        }
        return instance;
    }

    /**
     * A key matched here never reaches the parent mapper. Every other key, including unknown ones,
     * is passed on to it.
     */
    @Override
    public void parseField(FanQuestionV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.b((String) null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.b((String) null);
        } else if ("cover".equals(fieldName)) {
            instance.cover = jsonParser.b((String) null);
        } else if ("headLine".equals(fieldName)) {
            instance.headLine = jsonParser.b((String) null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.b((String) null);
        } else if ("isFavor".equals(fieldName)) {
            instance.isFavor = jsonParser.M();
        } else if ("question".equals(fieldName)) {
            instance.question = jsonParser.b((String) null);
        } else if ("questionId".equals(fieldName)) {
            instance.questionId = jsonParser.M();
        } else if ("questionStatus".equals(fieldName)) {
            instance.questionStatus = jsonParser.M();
        } else if ("schema".equals(fieldName)) {
            instance.schema = jsonParser.b((String) null);
        } else if ("tailLine".equals(fieldName)) {
            // A non-array value, including JSON null, sets tailLine to null instead of keeping the
            // default empty list.
            if (jsonParser.m() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.W() != JsonToken.END_ARRAY) {
                    String collection1_item = jsonParser.b((String) null);
                    collection1.add(collection1_item);
                }
                instance.tailLine = collection1;
            } else {
                instance.tailLine = null;
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }


    @Override
    public void serialize(FanQuestionV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }

        if (object._id != null) {
            jsonGenerator.a("_id", object._id);
        }
        if (object._type != null) {
            jsonGenerator.a("_type", object._type);
        }
        if (object.cover != null) {
            jsonGenerator.a("cover", object.cover);
        }
        if (object.headLine != null) {
            jsonGenerator.a("headLine", object.headLine);
        }
        if (object.icon != null) {
            jsonGenerator.a("icon", object.icon);
        }
        // Int fields are always written, so 0 is sent explicitly. String fields are omitted when
        // null.
        jsonGenerator.a("isFavor", object.isFavor);
        if (object.question != null) {
            jsonGenerator.a("question", object.question);
        }
        jsonGenerator.a("questionId", object.questionId);
        jsonGenerator.a("questionStatus", object.questionStatus);
        if (object.schema != null) {
            jsonGenerator.a("schema", object.schema);
        }

        // A null list omits the key entirely. Null items are skipped, so ["a", null] is written
        // with one element and reads back as ["a"].
        List<String> list1 = object.tailLine;
        if (list1 != null) {
            jsonGenerator.c("tailLine");

            jsonGenerator.t();
            for (String list1_item : list1) {
                if (list1_item != null) {
                    jsonGenerator.j(list1_item);
                }
            }
            jsonGenerator.q();
        }
        // Parent fields are written after this class's fields. Passing false keeps them inside the
        // same object instead of having the parent write its own start and end.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
