/*
 * Reads and writes AudioApplyV1 as a JSON object. parse walks the keys and passes each one to
 * parseField, which fills four string fields directly and hands the "session" object to the
 * SessionAudio mapper. serialize writes the same keys back in a fixed order, leaving out nulls.
 * The SessionAudio mapper is looked up once and shared across calls.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AudioApplyV1$$JsonObjectMapper extends JsonMapper<AudioApplyV1> {
    private static final JsonMapper<SessionAudio> SESSION_AUDIO_MAPPER = LoganSquare.mapperFor(SessionAudio.class);


    @Override
    public AudioApplyV1 parse(JsonParser jsonParser) throws IOException {
        AudioApplyV1 instance = new AudioApplyV1();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other non-object value gives null. skipChildren steps past an array
        // value so an enclosing parser stays in place.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each field discards an unread object or array, such as one under an
        // unknown key. After the session object is parsed, the parser already sits on its closing
        // brace, so the call does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AudioApplyV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bucket".equals(fieldName)) {
            instance.bucket = jsonParser.getValueAsString(null);
        } else if ("key".equals(fieldName)) {
            instance.key = jsonParser.getValueAsString(null);
        } else if ("mediaId".equals(fieldName)) {
            instance.mediaId = jsonParser.getValueAsString(null);
        } else if ("session".equals(fieldName)) {
            // Yields null when session is JSON null or not an object.
            instance.session = SESSION_AUDIO_MAPPER.parse(jsonParser);
        } else if ("uploadId".equals(fieldName)) {
            instance.uploadId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AudioApplyV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller append these keys to an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String s = object.bucket;
        if (s != null) {
            jsonGenerator.writeStringField("bucket", s);
        }
        String s2 = object.key;
        if (s2 != null) {
            jsonGenerator.writeStringField("key", s2);
        }
        String s3 = object.mediaId;
        if (s3 != null) {
            jsonGenerator.writeStringField("mediaId", s3);
        }
        if (object.session != null) {
            jsonGenerator.writeFieldName("session");
            SESSION_AUDIO_MAPPER.serialize(object.session, jsonGenerator, true);
        }
        String s4 = object.uploadId;
        if (s4 != null) {
            jsonGenerator.writeStringField("uploadId", s4);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
