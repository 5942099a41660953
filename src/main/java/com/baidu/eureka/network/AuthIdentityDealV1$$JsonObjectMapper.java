/*
 * Reads and writes AuthIdentityDealV1 as a JSON object. parse walks the keys and defers each one
 * to parseField, which sets three strings directly and builds the materials list with the Material
 * mapper. serialize writes the non-null fields back in a fixed order. The Material mapper is
 * looked up once and shared.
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

public final class AuthIdentityDealV1$$JsonObjectMapper extends JsonMapper<AuthIdentityDealV1> {
    private static final JsonMapper<Material> MATERIAL_MAPPER = LoganSquare.mapperFor(Material.class);


    @Override
    public AuthIdentityDealV1 parse(JsonParser jsonParser) throws IOException {
        AuthIdentityDealV1 instance = new AuthIdentityDealV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input yields null rather than an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren drops an object or array that parseField left unread. After the materials
        // array is read, the parser sits on its closing bracket, so nothing is skipped.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AuthIdentityDealV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("materials".equals(fieldName)) {
            // A non-array value such as null sets materials to null. A missing key also leaves it
            // null, since the field has no initial value. JSON null elements become null entries,
            // so [null] gives a list of size one holding null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Material> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(MATERIAL_MAPPER.parse(jsonParser));
                }
                instance.materials = arrayList;
            } else {
                instance.materials = null;
            }
        } else if ("result".equals(fieldName)) {
            // result is read as a string, so a number such as 1 arrives as "1".
            instance.result = jsonParser.getValueAsString(null);
        } else if ("resultDesc".equals(fieldName)) {
            instance.resultDesc = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AuthIdentityDealV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String s = object.description;
        if (s != null) {
            jsonGenerator.writeStringField("description", s);
        }
        List<Material> list = object.materials;
        // Null entries are skipped, so a list [m, null] is written as a one-element array. An
        // empty list is written as [].
        if (list != null) {
            jsonGenerator.writeFieldName("materials");
            jsonGenerator.writeStartArray();
            for (Material material : list) {
                if (material != null) {
                    MATERIAL_MAPPER.serialize(material, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String s2 = object.result;
        if (s2 != null) {
            jsonGenerator.writeStringField("result", s2);
        }
        String s3 = object.resultDesc;
        if (s3 != null) {
            jsonGenerator.writeStringField("resultDesc", s3);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
