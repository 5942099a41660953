/*
 * Reads and writes SubmitParam as a flat JSON object of fifteen keys: eight are read with
 * getValueAsInt, two with getValueAsLong and five as strings. parse accepts only an object and
 * passes each value to parseField, which tests the key against each name in turn and leaves
 * unknown keys alone. serialize emits every numeric key unconditionally and each string key only
 * when it is set, in alphabetical key order.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SubmitParam$$JsonObjectMapper extends JsonMapper<SubmitParam> {
  @Override
  public SubmitParam parse(JsonParser jsonParser) throws IOException {
    SubmitParam instance = new SubmitParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input such as null or an array yields null, after skipChildren has stepped over
    // any array so the parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This steps over an object or array found under an unmatched key, or under a known key
      // whose value is not a scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SubmitParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("caption".equals(fieldName)) {
      // getValueAsInt also accepts booleans, so true gives 1 and false gives 0, while null gives
      // 0.
      instance.caption = jsonParser.getValueAsInt();
    } else if ("copyrightInfo".equals(fieldName)) {
      instance.copyrightInfo = jsonParser.getValueAsString(null);
    } else if ("coverPic".equals(fieldName)) {
      instance.coverPic = jsonParser.getValueAsString(null);
    } else if ("createType".equals(fieldName)) {
      instance.createType = jsonParser.getValueAsInt();
    } else if ("hasCaption".equals(fieldName)) {
      instance.hasCaption = jsonParser.getValueAsInt();
    } else if ("hasRecording".equals(fieldName)) {
      instance.hasRecording = jsonParser.getValueAsInt();
    } else if ("hasSpecialDisplay".equals(fieldName)) {
      instance.hasSpecialDisplay = jsonParser.getValueAsInt();
    } else if ("lemmaList".equals(fieldName)) {
      // lemmaList is kept as a single string. If an array arrives here, getValueAsString(null)
      // stores null and the skipChildren call in parse steps past the array.
      instance.lemmaList = jsonParser.getValueAsString(null);
    } else if ("localPicNum".equals(fieldName)) {
      instance.localPicNum = jsonParser.getValueAsInt();
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("netPicNum".equals(fieldName)) {
      instance.netPicNum = jsonParser.getValueAsInt();
    } else if ("secondId".equals(fieldName)) {
      instance.secondId = jsonParser.getValueAsLong();
    } else if ("secondTitle".equals(fieldName)) {
      instance.secondTitle = jsonParser.getValueAsString(null);
    } else if ("sourceFrom".equals(fieldName)) {
      instance.sourceFrom = jsonParser.getValueAsInt();
    } else if ("versionBaseId".equals(fieldName)) {
      instance.versionBaseId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(SubmitParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Numeric keys are always present in the output, so a field that was never set is written with
    // the instance's current value, for example "caption":0, while unset strings are simply
    // omitted.
    jsonGenerator.writeNumberField("caption", object.caption);
    if (object.copyrightInfo != null) {
      jsonGenerator.writeStringField("copyrightInfo", object.copyrightInfo);
    }
    if (object.coverPic != null) {
      jsonGenerator.writeStringField("coverPic", object.coverPic);
    }
    jsonGenerator.writeNumberField("createType", object.createType);
    jsonGenerator.writeNumberField("hasCaption", object.hasCaption);
    jsonGenerator.writeNumberField("hasRecording", object.hasRecording);
    jsonGenerator.writeNumberField("hasSpecialDisplay", object.hasSpecialDisplay);
    // lemmaList is written back as one string value, in the same form as it was read.
    if (object.lemmaList != null) {
      jsonGenerator.writeStringField("lemmaList", object.lemmaList);
    }
    jsonGenerator.writeNumberField("localPicNum", object.localPicNum);
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    jsonGenerator.writeNumberField("netPicNum", object.netPicNum);
    jsonGenerator.writeNumberField("secondId", object.secondId);
    if (object.secondTitle != null) {
      jsonGenerator.writeStringField("secondTitle", object.secondTitle);
    }
    jsonGenerator.writeNumberField("sourceFrom", object.sourceFrom);
    jsonGenerator.writeNumberField("versionBaseId", object.versionBaseId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
