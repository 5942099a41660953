package com.baidu.eureka.page.record.loader;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for AudioBean that maps no fields in either direction.
 */
public final class AudioBeanConverter extends JsonMapper<AudioBean> {

  @Override
  public void serialize(AudioBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
    throws IOException {
    // When writeStartAndEnd is false, nothing is written at all.
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }

  @Override
  public AudioBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AudioBean instance = new AudioBean();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    // Input that is not START_OBJECT yields null instead of an AudioBean.
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      return null;
    }

    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.aa();
    }
    return instance;
  }

  /**
   * Assigns nothing, so parsed instances keep their default field values.
   */
  @Override
  public void parseField(AudioBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
