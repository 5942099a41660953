/*
 * Maps AudioBean to and from JSON via LoganSquare's JsonMapper over Jackson streaming. serialize
 * emits only the braces of an empty object. parse walks one object's keys through parseField,
 * which reads nothing, so the returned bean keeps its constructor defaults.
 */
package com.baidu.eureka.page.record.loader;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AudioBeanConverter extends JsonMapper<AudioBean> {

  @Override
  public void serialize(AudioBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
    throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public AudioBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AudioBean instance = new AudioBean();
    // A fresh parser has no current token, so it is advanced once; a parser already sitting on a
    // nested value stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array, has its children skipped whole and yields
    // null instead of a bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }

    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value to its matching end, so the next token read is the next
      // key; on a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AudioBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
