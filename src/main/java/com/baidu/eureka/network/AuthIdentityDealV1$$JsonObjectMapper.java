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
 * Maps AuthIdentityDealV1. materials entries go through the static Material mapper.
 */
public final class AuthIdentityDealV1$$JsonObjectMapper extends c_2<AuthIdentityDealV1> {
    private static final c_2<Material> MATERIAL_MAPPER = d_2.b(Material.class);


    @Override
    public AuthIdentityDealV1 parse(JsonParser jsonParser) throws IOException {
        AuthIdentityDealV1 instance = new AuthIdentityDealV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        // Returns null when the value is not a JSON object.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.aa();
            return null;
        }
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String s = jsonParser.l();
            jsonParser.W();
            parseField(instance, s, jsonParser);
            jsonParser.aa();
        }
        return instance;
    }

    @Override
    public void parseField(AuthIdentityDealV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("description".equals(fieldName)) {
            instance.description = jsonParser.b((String) null);
        } else if ("materials".equals(fieldName)) {
            // A missing key or a non-array value leaves materials null. Only an array, even an
            // empty one, gives a list.
            if (jsonParser.m() == JsonToken.START_ARRAY) {
                ArrayList<Material> arrayList = new ArrayList<>();
                while (jsonParser.W() != JsonToken.END_ARRAY) {
                    arrayList.add(MATERIAL_MAPPER.parse(jsonParser));
                }
                instance.materials = arrayList;
            } else {
                instance.materials = null;
            }
        } else if ("result".equals(fieldName)) {
            instance.result = jsonParser.b((String) null);
        } else if ("resultDesc".equals(fieldName)) {
            instance.resultDesc = jsonParser.b((String) null);
        }
    }

    @Override
    public void serialize(AuthIdentityDealV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }
        String s = object.description;
        if (s != null) {
            jsonGenerator.a("description", s);
        }
        List<Material> list = object.materials;
        // A null list writes no materials key at all.
        if (list != null) {
            jsonGenerator.c("materials");
            jsonGenerator.t();
            // Null entries are skipped, so [m1, null] is written with one element.
            for (Material material : list) {
                if (material != null) {
                    MATERIAL_MAPPER.serialize(material, jsonGenerator, true);
                }
            }
            jsonGenerator.q();
        }
        String s2 = object.result;
        if (s2 != null) {
            jsonGenerator.a("result", s2);
        }
        String s3 = object.resultDesc;
        if (s3 != null) {
            jsonGenerator.a("resultDesc", s3);
        }
        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
