/*
 * LoganSquare mapper that turns a JSON object into an AuthSubmitData and back again.
 * identityMaterials and each pics element are handed to the mappers of the nested types. parse
 * walks one object token by token and passes each key to parseField, while serialize writes only
 * the fields that are not null. Keys other than "identityMaterials" and "pics" are read past and
 * dropped.
 */
package com.baidu.eureka.page.authentication;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AuthSubmitData$$JsonObjectMapper extends JsonMapper<AuthSubmitData>{

    /**
     * The nested mappers are looked up once, when the class loads, and reused for every parse and
     * serialize call.
     */
    private static final JsonMapper<AuthSubmitData.AuthIdentityMaterials> COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHIDENTITYMATERIALS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthSubmitData.AuthIdentityMaterials.class);
    private static final JsonMapper<AuthSubmitData.AuthPics> COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthSubmitData.AuthPics.class);

    @Override
    public AuthSubmitData parse(JsonParser jsonParser) throws IOException {
        AuthSubmitData object = new AuthSubmitData();
        // A fresh parser has no current token yet, so it is moved one step. A parser that an outer
        // mapper has already placed on the value is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null, gives null instead of an empty
        // instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value, so parseField sees the value token.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips whatever is left of a nested object or array that parseField did not read,
            // such as the value of an unknown key. For {"x":{"a":1},"pics":[]}, the whole x object
            // is skipped and pics is still read. After a value that was read, the parser sits on
            // an end token and this call does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(AuthSubmitData object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("identityMaterials".equals(fieldName)) {
            object.identityMaterials = COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHIDENTITYMATERIALS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("pics".equals(fieldName)) {
            // A value that is not an array, such as "pics":null, sets pics to null and replaces
            // the empty list the class starts with.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<AuthSubmitData.AuthPics> collection = new ArrayList<AuthSubmitData.AuthPics>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element in the array comes back from the nested parse as null and
                    // stays in the list. serialize later leaves such elements out.
                    collection.add(COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.pics = collection;
            } else {
                object.pics = null;
            }
        }
    }

    @Override
    public void serialize(AuthSubmitData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets an outer writer that has already opened the object add these fields
        // to it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.identityMaterials != null) {
            jsonGenerator.writeFieldName("identityMaterials");
            COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHIDENTITYMATERIALS__JSONOBJECTMAPPER.serialize(object.identityMaterials, jsonGenerator, true);
        }
        List<AuthSubmitData.AuthPics> lslistpics = object.pics;
        // An empty list still writes "pics":[]. Only a null list drops the key.
        if (lslistpics != null) {
            jsonGenerator.writeFieldName("pics");
            jsonGenerator.writeStartArray();
            for (AuthSubmitData.AuthPics lslistpicsElement : lslistpics) {
                if (lslistpicsElement != null) {
                    COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER.serialize(lslistpicsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
