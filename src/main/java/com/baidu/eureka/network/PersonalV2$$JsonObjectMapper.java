/*
 * Converts PersonalV2 to and from JSON with Jackson streaming tokens. parse loops over one
 * object's keys and passes each to parseField. parseField delegates info to the PersonalInfoV2
 * mapper and reads userStatus as an int. serialize emits the same keys.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PersonalV2$$JsonObjectMapper extends JsonMapper<PersonalV2> {
    /**
     * Looked up once per class load and reused for every info value, on reads and writes.
     */
    private static final JsonMapper<PersonalInfoV2> PERSONAL_INFO_V2_MAPPER = LoganSquare.mapperFor(PersonalInfoV2.class);

    @Override
    public PersonalV2 parse(JsonParser jsonParser) throws IOException {
        PersonalV2 instance = new PersonalV2();
        // Steps once only when nothing has been read yet. A nested call arrives already positioned
        // on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // JSON null, a scalar or an array makes parse return null. skipChildren steps past a
        // skipped array, so the outer loop resumes at the next key.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For unknown keys with object or array values this skips the whole value. For info it
            // is a no-op, because the token is already the nested END_OBJECT.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PersonalV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("info".equals(fieldName)) {
            instance.info = PERSONAL_INFO_V2_MAPPER.parse(jsonParser);
        } else if ("userStatus".equals(fieldName)) {
            // getValueAsInt falls back to 0 for values it can't convert, matching the default when
            // the key is absent.
            instance.userStatus = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(PersonalV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null info is omitted rather than written as JSON null, but userStatus below is written
        // unconditionally.
        if (object.info != null) {
            jsonGenerator.writeFieldName("info");
            PERSONAL_INFO_V2_MAPPER.serialize(object.info, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("userStatus", object.userStatus);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
