/*
 * Reads and writes ActivityV1 for LoganSquare. parse walks one JSON object key by key, and
 * parseField fills the four ActivityV1 fields. Any other key goes to the QuestionBaseV1 mapper, so
 * inherited fields are handled there. serialize writes these fields, then the parent's, into the
 * same object.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityV1$$JsonObjectMapper extends JsonMapper<ActivityV1> {
    private static final JsonMapper<QuestionBaseV1> parentObjectMapper = LoganSquare.mapperFor(QuestionBaseV1.class);

    @Override
    public ActivityV1 parse(JsonParser jsonParser) throws IOException {
        ActivityV1 instance = new ActivityV1();
        // At the very start of a stream no token has been read yet, so the parser advances once
        // onto the opening token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything that is not an object, such as an array or a JSON null, is skipped whole and
        // yields null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField may leave the parser on a nested object or array it did not read.
            // skipChildren moves past it so the next token the loop reads is the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ActivityV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("question".equals(fieldName)) {
            instance.question = jsonParser.getValueAsString(null);
        } else if ("questionStatus".equals(fieldName)) {
            instance.questionStatus = jsonParser.getValueAsInt();
        } else if ("topicId".equals(fieldName)) {
            instance.topicId = jsonParser.getValueAsInt();
        } else if ("schema".equals(fieldName)) {
            instance.schema = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ActivityV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are left out, while both ints are always written, 0 included.
        if (object.question != null) {
            jsonGenerator.writeStringField("question", object.question);
        }
        jsonGenerator.writeNumberField("questionStatus", object.questionStatus);
        jsonGenerator.writeNumberField("topicId", object.topicId);
        if (object.schema != null) {
            jsonGenerator.writeStringField("schema", object.schema);
        }
        // Passing false keeps the parent from opening its own object, so its fields land inside
        // this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
