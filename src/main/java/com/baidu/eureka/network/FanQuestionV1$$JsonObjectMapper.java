/*
 * Reads and writes FanQuestionV1 as a JSON object. parse checks for an object and sends each key's
 * value to parseField, which fills the eleven fields declared on FanQuestionV1 and hands any other
 * key to the shared QuestionBaseV1 mapper, so inherited fields are parsed there. serialize writes
 * only the keys this class declares and never calls the parent mapper. It writes strings and the
 * tailLine list only when they are non-null, and the three ints every time.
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
 * JSON serialization / deserialization for {@link FanQuestionV1}.
 */
public final class FanQuestionV1$$JsonObjectMapper extends JsonMapper<FanQuestionV1> {

    /**
     * Handles the keys this mapper does not match. One instance is shared by every parse call on
     * this mapper.
     */
    private static final JsonMapper<QuestionBaseV1> parentObjectMapper = LoganSquare.mapperFor(QuestionBaseV1.class);

    @Override
    public FanQuestionV1 parse(JsonParser jsonParser) throws IOException {
        FanQuestionV1 instance = new FanQuestionV1();
        // Advances an unstarted parser onto its first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A top-level value other than an object is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After each value, skips any nested object or array not consumed, so the loop always
            // reads a key next.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FanQuestionV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            // This and the other string keys become null for a JSON null, an object or an array.
            instance._id = jsonParser.getValueAsString(null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.getValueAsString(null);
        } else if ("cover".equals(fieldName)) {
            instance.cover = jsonParser.getValueAsString(null);
        } else if ("headLine".equals(fieldName)) {
            instance.headLine = jsonParser.getValueAsString(null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("isFavor".equals(fieldName)) {
            // Numeric text is converted, true gives 1, and null or non-numeric text gives 0;
            // questionId and questionStatus follow the same rule.
            instance.isFavor = jsonParser.getValueAsInt();
        } else if ("question".equals(fieldName)) {
            instance.question = jsonParser.getValueAsString(null);
        } else if ("questionId".equals(fieldName)) {
            instance.questionId = jsonParser.getValueAsInt();
        } else if ("questionStatus".equals(fieldName)) {
            instance.questionStatus = jsonParser.getValueAsInt();
        } else if ("schema".equals(fieldName)) {
            instance.schema = jsonParser.getValueAsString(null);
        } else if ("tailLine".equals(fieldName)) {
            // Only an array replaces the list; the loop reads elements until the closing bracket.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element is added as a null entry.
                    String collection1_item = jsonParser.getValueAsString(null);
                    collection1.add(collection1_item);
                }
                instance.tailLine = collection1;
            } else {
                // Any non-array value, including JSON null, clears the list, so the key is then
                // left out when serializing.
                instance.tailLine = null;
            }
        } else {
            // Unmatched keys go to the parent mapper's parseField, which fills fields from
            // QuestionBaseV1 or ignores the key.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }


    @Override
    public void serialize(FanQuestionV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object._id != null) {
            jsonGenerator.writeStringField("_id", object._id);
        }
        if (object._type != null) {
            jsonGenerator.writeStringField("_type", object._type);
        }
        if (object.cover != null) {
            jsonGenerator.writeStringField("cover", object.cover);
        }
        if (object.headLine != null) {
            jsonGenerator.writeStringField("headLine", object.headLine);
        }
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        // Ints are always written, so missing values appear as 0.
        jsonGenerator.writeNumberField("isFavor", object.isFavor);
        if (object.question != null) {
            jsonGenerator.writeStringField("question", object.question);
        }
        jsonGenerator.writeNumberField("questionId", object.questionId);
        jsonGenerator.writeNumberField("questionStatus", object.questionStatus);
        if (object.schema != null) {
            jsonGenerator.writeStringField("schema", object.schema);
        }

        List<String> list1 = object.tailLine;
        // An instance whose JSON had no tailLine key still holds the empty default list and writes
        // "tailLine":[].
        if (list1 != null) {
            jsonGenerator.writeFieldName("tailLine");

            jsonGenerator.writeStartArray();
            for (String list1_item : list1) {
                // Null entries are dropped, so a list parsed from ["a",null] writes back as ["a"].
                if (list1_item != null) {
                    jsonGenerator.writeString(list1_item);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
