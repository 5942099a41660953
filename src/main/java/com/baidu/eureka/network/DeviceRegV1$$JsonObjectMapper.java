/*
 * Converts DeviceRegV1 to and from a JSON object with the keys data and expire. parse moves onto
 * the object and passes each key's value to parseField, which fills data as a string and expire as
 * an int and ignores other keys. serialize writes data only when it is non-null but always writes
 * expire, so {"expire":60} round-trips unchanged.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON serialization / deserialization for {@link DeviceRegV1}.
 */
public final class DeviceRegV1$$JsonObjectMapper extends JsonMapper<DeviceRegV1> {

    @Override
    public DeviceRegV1 parse(JsonParser jsonParser) throws IOException {
        DeviceRegV1 instance = new DeviceRegV1();
        // One step onto the opening brace when the parser has no current token yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A top-level value that is not an object is skipped and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key to its value before dispatching.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value left unread, keeping the loop on keys.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DeviceRegV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // Null, an object or an array leaves data null.
            instance.data = jsonParser.getValueAsString(null);
        } else if ("expire".equals(fieldName)) {
            // Non-numeric text or null gives 0, and "60" gives 60.
            instance.expire = jsonParser.getValueAsInt();
        }
    }


    @Override
    public void serialize(DeviceRegV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Omits the key entirely rather than writing "data":null.
        if (object.data != null) {
            jsonGenerator.writeStringField("data", object.data);
        }
        jsonGenerator.writeNumberField("expire", object.expire);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
