/*
 * Maps CreateLessonGraphicV1 to and from a JSON object with keys result and toast. parse positions
 * the parser on an object, then feeds each key's value to parseField, which fills the two fields
 * and ignores the rest. serialize always writes result but writes toast only when it is non-null,
 * so an instance parsed from {"result":0} writes back as {"result":0}.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON serialization / deserialization for {@link CreateLessonGraphicV1}.
 */
public final class CreateLessonGraphicV1$$JsonObjectMapper extends JsonMapper<CreateLessonGraphicV1> {

    @Override
    public CreateLessonGraphicV1 parse(JsonParser jsonParser) throws IOException {
        CreateLessonGraphicV1 instance = new CreateLessonGraphicV1();
        // One step onto the opening brace if the parser has not been advanced yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any top-level value other than an object gives null after being skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips unconsumed object or array values so the loop stays on keys.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CreateLessonGraphicV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            // Non-numeric text or null gives 0, and true gives 1.
            instance.result = jsonParser.getValueAsInt();
        } else if ("toast".equals(fieldName)) {
            // A JSON null, or an object or array value, leaves toast null.
            instance.toast = jsonParser.getValueAsString(null);
        }
    }


    @Override
    public void serialize(CreateLessonGraphicV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        jsonGenerator.writeNumberField("result", object.result);
        // A null toast omits the key instead of writing "toast":null.
        if (object.toast != null) {
            jsonGenerator.writeStringField("toast", object.toast);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
