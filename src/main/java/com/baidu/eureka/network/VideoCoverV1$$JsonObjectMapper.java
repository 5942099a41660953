/*
 * Converts VideoCoverV1 to and from JSON through Jackson streaming tokens. parse walks the object
 * one key at a time and hands each value to parseField, which fills the matching string field.
 * serialize writes the non-null fields back under the same keys. The mapper holds no state, so one
 * instance can serve any number of calls.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoCoverV1$$JsonObjectMapper extends JsonMapper<VideoCoverV1> {

  @Override
  public VideoCoverV1 parse(JsonParser jsonParser) throws IOException {
    VideoCoverV1 instance = new VideoCoverV1();
    // A parser that has not been advanced yet has no current token, so it is stepped once to the
    // first token; a parser already positioned by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, yields null; skipChildren passes over a
    // whole array if one sits here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array value that parseField did not read, so unknown keys
      // and nested values cannot derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoCoverV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("horizontalSrc".equals(fieldName)) {
      instance.horizontalSrc = jsonParser.getValueAsString(null);
    } else if ("horizontalUrl".equals(fieldName)) {
      instance.horizontalUrl = jsonParser.getValueAsString(null);
    } else if ("squareSrc".equals(fieldName)) {
      instance.squareSrc = jsonParser.getValueAsString(null);
    } else if ("squareUrl".equals(fieldName)) {
      instance.squareUrl = jsonParser.getValueAsString(null);
    } else if ("verticalSrc".equals(fieldName)) {
      instance.verticalSrc = jsonParser.getValueAsString(null);
    } else if ("verticalUrl".equals(fieldName)) {
      instance.verticalUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VideoCoverV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, letting a caller merge them into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.horizontalSrc != null) {
      jsonGenerator.writeStringField("horizontalSrc", object.horizontalSrc);
    }

    if (object.horizontalUrl != null) {
      jsonGenerator.writeStringField("horizontalUrl", object.horizontalUrl);
    }

    if (object.squareSrc != null) {
      jsonGenerator.writeStringField("squareSrc", object.squareSrc);
    }

    if (object.squareUrl != null) {
      jsonGenerator.writeStringField("squareUrl", object.squareUrl);
    }

    if (object.verticalSrc != null) {
      jsonGenerator.writeStringField("verticalSrc", object.verticalSrc);
    }

    if (object.verticalUrl != null) {
      jsonGenerator.writeStringField("verticalUrl", object.verticalUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
