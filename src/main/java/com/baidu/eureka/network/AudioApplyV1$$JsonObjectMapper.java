package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps AudioApplyV1 to and from JSON. session goes through the static SessionAudio mapper, and the
 * rest are string fields.
 */
public final class AudioApplyV1$$JsonObjectMapper extends c_2<AudioApplyV1> {
    private static final c_2<SessionAudio> SESSION_AUDIO_MAPPER = d_2.b(SessionAudio.class);


    @Override
    public AudioApplyV1 parse(JsonParser jsonParser) throws IOException {
        AudioApplyV1 instance = new AudioApplyV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        // Anything other than a JSON object yields null rather than an empty AudioApplyV1.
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
    public void parseField(AudioApplyV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bucket".equals(fieldName)) {
            instance.bucket = jsonParser.b((String) null);
        } else if ("key".equals(fieldName)) {
            instance.key = jsonParser.b((String) null);
        } else if ("mediaId".equals(fieldName)) {
            instance.mediaId = jsonParser.b((String) null);
        } else if ("session".equals(fieldName)) {
            instance.session = SESSION_AUDIO_MAPPER.parse(jsonParser);
        } else if ("uploadId".equals(fieldName)) {
            instance.uploadId = jsonParser.b((String) null);
        }
    }

    @Override
    public void serialize(AudioApplyV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }
        String s = object.bucket;
        if (s != null) {
            jsonGenerator.a("bucket", s);
        }
        String s2 = object.key;
        if (s2 != null) {
            jsonGenerator.a("key", s2);
        }
        String s3 = object.mediaId;
        if (s3 != null) {
            jsonGenerator.a("mediaId", s3);
        }
        if (object.session != null) {
            jsonGenerator.c("session");
            SESSION_AUDIO_MAPPER.serialize(object.session, jsonGenerator, true);
        }
        String s4 = object.uploadId;
        if (s4 != null) {
            jsonGenerator.a("uploadId", s4);
        }
        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
