/*
 * Converts UploadInfo to and from JSON: four string keys plus a nested session object, which is
 * handled by a second mapper. When reading, the parser is handed to that mapper while positioned
 * on the session value, and the mapper consumes tokens up to the session's closing brace. When
 * writing, this class writes the "session" key and the session mapper writes the braces and the
 * inner fields. Each field is omitted from output when null.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadInfo$$JsonObjectMapper extends JsonMapper<UploadInfo> {
  /**
   * Looked up once when the class initialises and shared by every parse and serialize call, so
   * mapperFor is not repeated for each object.
   */
  private static final JsonMapper<UploadInfo.Session> COM_BAIDU_BAIKE_COMMON_NET_UPLOADINFO_SESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(UploadInfo.Session.class);

  @Override
  public UploadInfo parse(JsonParser jsonParser) throws IOException {
    UploadInfo instance = new UploadInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UploadInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bucket".equals(fieldName)) {
      instance.bucket = jsonParser.getValueAsString(null);
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("session".equals(fieldName)) {
      // The session mapper returns null for JSON null or any non-object value. Otherwise it stops
      // on the inner END_OBJECT, where the skipChildren call in parse does nothing, so the loop
      // resumes on the next field name.
      instance.session = COM_BAIDU_BAIKE_COMMON_NET_UPLOADINFO_SESSION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("uploadId".equals(fieldName)) {
      instance.uploadId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UploadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bucket != null) {
      jsonGenerator.writeStringField("bucket", object.bucket);
    }
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.session != null) {
      jsonGenerator.writeFieldName("session");
      // true is passed so the session gets its own braces; only the key was written above, and
      // writing the fields without braces would produce malformed JSON.
      COM_BAIDU_BAIKE_COMMON_NET_UPLOADINFO_SESSION__JSONOBJECTMAPPER.serialize(object.session, jsonGenerator, true);
    }
    if (object.uploadId != null) {
      jsonGenerator.writeStringField("uploadId", object.uploadId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
