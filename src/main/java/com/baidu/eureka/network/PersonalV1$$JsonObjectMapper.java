/*
 * Converts PersonalV1 to and from JSON with Jackson streaming tokens. parse walks one JSON object
 * and passes each key to parseField. parseField hands the nested info object to the PersonalInfoV1
 * mapper and reads userStatus as an int. serialize writes the same two keys back in the same
 * order.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PersonalV1$$JsonObjectMapper extends JsonMapper<PersonalV1> {
    /**
     * Looked up once when the class loads, then shared by parseField and serialize for the info
     * key.
     */
    private static final JsonMapper<PersonalInfoV1> PERSONAL_INFO_V1_MAPPER = LoganSquare.mapperFor(PersonalInfoV1.class);

    @Override
    public PersonalV1 parse(JsonParser jsonParser) throws IOException {
        PersonalV1 instance = new PersonalV1();
        // A fresh parser has no current token yet, so it steps once. When this is called for a
        // nested value, the parser already sits on START_OBJECT and no step is taken.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as JSON null or a number, gives null. skipChildren
        // consumes an array, if there is one, so the caller's parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an unknown key's object or array value. After info is parsed, the token is
            // that object's END_OBJECT, so this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PersonalV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("info".equals(fieldName)) {
            instance.info = PERSONAL_INFO_V1_MAPPER.parse(jsonParser);
        } else if ("userStatus".equals(fieldName)) {
            // A missing key and a value that can't be read as an int both leave userStatus at 0.
            instance.userStatus = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(PersonalV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.info != null) {
            jsonGenerator.writeFieldName("info");
            PERSONAL_INFO_V1_MAPPER.serialize(object.info, jsonGenerator, true);
        }
        // userStatus is always written, even when it is 0, while a null info is left out entirely.
        jsonGenerator.writeNumberField("userStatus", object.userStatus);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
