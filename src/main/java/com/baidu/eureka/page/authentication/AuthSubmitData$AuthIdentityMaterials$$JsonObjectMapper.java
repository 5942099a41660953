/*
 * LoganSquare mapper for the identity part of a submission: three picture slots, handled by the
 * shared AuthPics mapper, plus three text fields. parse reads one JSON object key by key through
 * parseField and skips any nested value it does not use. serialize writes each field only when it
 * is not null, in the fixed order backPic, cardCode, firstName, frontPic, handheldPic, lastName.
 */
package com.baidu.eureka.page.authentication;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthSubmitData$AuthIdentityMaterials$$JsonObjectMapper extends JsonMapper<AuthSubmitData.AuthIdentityMaterials> {
    /**
     * One AuthPics mapper serves the backPic, frontPic and handheldPic slots.
     */
    private static final JsonMapper<AuthSubmitData.AuthPics> COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthSubmitData.AuthPics.class);

    @Override
    public AuthSubmitData.AuthIdentityMaterials parse(JsonParser jsonParser) throws IOException {
        AuthSubmitData.AuthIdentityMaterials instance = new AuthSubmitData.AuthIdentityMaterials();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any value that is not an object yields null, so the enclosing
        // AuthSubmitData gets identityMaterials == null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Drops the leftover content of an unknown key's object or array value, so the loop
            // starts again at the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AuthSubmitData.AuthIdentityMaterials instance, String str, JsonParser jsonParser) throws IOException {
        if ("backPic".equals(str)) {
            // A picture given as null gives a null slot, through the nested parse.
            instance.backPic = COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("cardCode".equals(str)) {
            // With a null default, getValueAsString returns null for a JSON null and for an object
            // or array, and returns numbers and booleans as their text. For example,
            // "cardCode":123 is stored as "123".
            instance.cardCode = jsonParser.getValueAsString((String) null);
        } else if ("firstName".equals(str)) {
            instance.firstName = jsonParser.getValueAsString((String) null);
        } else if ("frontPic".equals(str)) {
            instance.frontPic = COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("handheldPic".equals(str)) {
            instance.handheldPic = COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("lastName".equals(str)) {
            instance.lastName = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(AuthSubmitData.AuthIdentityMaterials object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When the flag is false, the caller has already opened the surrounding object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.backPic != null) {
            jsonGenerator.writeFieldName("backPic");
            // true makes the nested mapper open and close its own object after the key.
            COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER.serialize(object.backPic, jsonGenerator, true);
        }
        String lslistcardCode = object.cardCode;
        if (lslistcardCode != null) {
            jsonGenerator.writeStringField("cardCode", lslistcardCode);
        }
        String lslistfirstName = object.firstName;
        if (lslistfirstName != null) {
            jsonGenerator.writeStringField("firstName", lslistfirstName);
        }
        if (object.frontPic != null) {
            jsonGenerator.writeFieldName("frontPic");
            COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER.serialize(object.frontPic, jsonGenerator, true);
        }
        if (object.handheldPic != null) {
            jsonGenerator.writeFieldName("handheldPic");
            COM_BAIDU_EUREKA_PAGE_AUTHENTICATION_AUTHSUBMITDATA_AUTHPICS__JSONOBJECTMAPPER.serialize(object.handheldPic, jsonGenerator, true);
        }
        String lslistlastName = object.lastName;
        if (lslistlastName != null) {
            jsonGenerator.writeStringField("lastName", lslistlastName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
