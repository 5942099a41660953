/*
 * Reads and writes one VideoUploadInfo as a flat JSON object of six strings and one long. parse
 * visits each field and passes it to parseField, and serialize writes the values back. The member
 * userAvatar travels under the JSON key createUpic in both directions, so its Java name and its
 * key differ.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LatestVideoUploadList$VideoUploadInfo$$JsonObjectMapper extends JsonMapper<LatestVideoUploadList.VideoUploadInfo> {
  @Override
  public LatestVideoUploadList.VideoUploadInfo parse(JsonParser jsonParser) throws IOException {
    LatestVideoUploadList.VideoUploadInfo instance = new LatestVideoUploadList.VideoUploadInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null; inside the list array of LatestVideoUploadList that null
    // becomes a list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips past any nested value left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LatestVideoUploadList.VideoUploadInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names are ignored; getValueAsString gives null for JSON null and the text form for
    // numbers, e.g. 12 becomes "12".
    if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.getValueAsString((String) null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString((String) null);
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString((String) null);
    } else if ("secondId".equals(fieldName)) {
      // Becomes 0 for JSON null or text that is not a number.
      instance.secondId = jsonParser.getValueAsLong();
    } else if ("secondTitle".equals(fieldName)) {
      instance.secondTitle = jsonParser.getValueAsString((String) null);
    } else if ("uk".equals(fieldName)) {
      instance.uk = jsonParser.getValueAsString((String) null);
    } else if ("createUpic".equals(fieldName)) {
      // The key createUpic fills userAvatar, and a key named userAvatar in the input matches
      // nothing and is dropped.
      instance.userAvatar = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(LatestVideoUploadList.VideoUploadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.lemmaTitle != null) {
      jsonGenerator.writeStringField("lemmaTitle", object.lemmaTitle);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    // Always written, so an unset secondId appears as 0.
    jsonGenerator.writeNumberField("secondId", object.secondId);
    if (object.secondTitle != null) {
      jsonGenerator.writeStringField("secondTitle", object.secondTitle);
    }
    if (object.uk != null) {
      jsonGenerator.writeStringField("uk", object.uk);
    }
    if (object.userAvatar != null) {
      // Written under createUpic so that parseField reads it back into userAvatar.
      jsonGenerator.writeStringField("createUpic", object.userAvatar);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
