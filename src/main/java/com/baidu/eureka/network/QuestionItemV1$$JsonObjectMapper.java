/*
 * Converts QuestionItemV1 to and from JSON. parse walks one object and passes each key to
 * parseField. parseField reads three string keys and routes each of three optional nested objects
 * to its own mapper: ActivityV1, FanQuestionV1 and LemmaQuestionV1. serialize writes only the
 * non-null values, delegating nested objects to the same three mappers.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QuestionItemV1$$JsonObjectMapper extends JsonMapper<QuestionItemV1> {
    /**
     * Each mapper is resolved once when the class loads and owns exactly one payload key.
     */
    private static final JsonMapper<LemmaQuestionV1> LEMMA_QUESTION_V1_MAPPER = LoganSquare.mapperFor(LemmaQuestionV1.class);
    private static final JsonMapper<ActivityV1> ACTIVITY_V1_MAPPER = LoganSquare.mapperFor(ActivityV1.class);
    private static final JsonMapper<FanQuestionV1> FAN_QUESTION_V1_MAPPER = LoganSquare.mapperFor(FanQuestionV1.class);

    @Override
    public QuestionItemV1 parse(JsonParser jsonParser) throws IOException {
        QuestionItemV1 instance = new QuestionItemV1();
        // Advances only for a parser that hasn't started. A call from a list loop arrives on
        // START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as a JSON null element inside a list, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips unknown keys' object or array values. After a nested payload the token is its
            // END_OBJECT, so this is a no-op.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(QuestionItemV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsString(null);
        } else if ("_subType".equals(fieldName)) {
            instance._subType = jsonParser.getValueAsString(null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.getValueAsString(null);
        } else if ("tplActivityV1".equals(fieldName)) {
            // Each payload key is parsed on its own and nothing here checks _subType, so an object
            // carrying several payload keys fills all of them.
            instance.tplActivityV1 = ACTIVITY_V1_MAPPER.parse(jsonParser);
        } else if ("tplFanQuestionV1".equals(fieldName)) {
            instance.tplFanQuestionV1 = FAN_QUESTION_V1_MAPPER.parse(jsonParser);
        } else if ("tplLemmaQuestionV1".equals(fieldName)) {
            // A JSON null payload makes the nested mapper return null, which clears this field.
            instance.tplLemmaQuestionV1 = LEMMA_QUESTION_V1_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(QuestionItemV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._id != null) {
            jsonGenerator.writeStringField("_id", object._id);
        }
        if (object._subType != null) {
            jsonGenerator.writeStringField("_subType", object._subType);
        }
        if (object._type != null) {
            jsonGenerator.writeStringField("_type", object._type);
        }
        // Only non-null payloads are written, each wrapped in its own object by passing true.
        if (object.tplActivityV1 != null) {
            jsonGenerator.writeFieldName("tplActivityV1");
            ACTIVITY_V1_MAPPER.serialize(object.tplActivityV1, jsonGenerator, true);
        }
        if (object.tplFanQuestionV1 != null) {
            jsonGenerator.writeFieldName("tplFanQuestionV1");
            FAN_QUESTION_V1_MAPPER.serialize(object.tplFanQuestionV1, jsonGenerator, true);
        }
        if (object.tplLemmaQuestionV1 != null) {
            jsonGenerator.writeFieldName("tplLemmaQuestionV1");
            LEMMA_QUESTION_V1_MAPPER.serialize(object.tplLemmaQuestionV1, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
