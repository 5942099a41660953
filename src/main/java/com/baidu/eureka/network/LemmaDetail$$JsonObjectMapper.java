/*
 * Converts a LemmaDetail to and from JSON. parse drives the same field loop as the other mappers,
 * and parseField fills the six fields declared on LemmaDetail. Any other name is handed to the
 * Lemma mapper, which is looked up once when the class loads and is shared by every call.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LemmaDetail$$JsonObjectMapper extends JsonMapper<LemmaDetail> {
  private static final JsonMapper<Lemma> parentObjectMapper = LoganSquare.mapperFor(Lemma.class);
  public LemmaDetail parse(JsonParser jsonParser) throws IOException {
    LemmaDetail instance = new LemmaDetail();
    // An unstarted parser is first moved onto its opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, yields null, so a list element written as null
    // becomes a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one name, steps onto its value, fills the field and then skips any nested
    // value that is still open, so the loop stops on this object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(LemmaDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("lemmaDesc".equals(fieldName)) {
      instance.lemmaDesc = jsonParser.getValueAsString(null);
    } else if ("lemmaId".equals(fieldName)) {
      // A numeric string is parsed, and a value that cannot be converted gives 0.
      instance.lemmaId = jsonParser.getValueAsInt();
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.getValueAsString(null);
    } else if ("lemmaUrl".equals(fieldName)) {
      instance.lemmaUrl = jsonParser.getValueAsString(null);
    } else {
      // Reached only for names not matched above; every name the Lemma mapper checks is already
      // handled here, so this call sets no field.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Writes the fields declared here. They hide all of Lemma's, which parsing never fills, so the
   * parent mapper is not called.
   */
  public void serialize(LemmaDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.lemmaDesc != null) {
      jsonGenerator.writeStringField("lemmaDesc", object.lemmaDesc);
    }
    // lemmaId is always written, so an unset id shows as 0.
    jsonGenerator.writeNumberField("lemmaId", object.lemmaId);
    if (object.lemmaTitle != null) {
      jsonGenerator.writeStringField("lemmaTitle", object.lemmaTitle);
    }
    if (object.lemmaUrl != null) {
      jsonGenerator.writeStringField("lemmaUrl", object.lemmaUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
