/*
 * Reads and writes TagEditV1 as a JSON object with an int result and a string toast, following the
 * same parse, parseField and serialize flow as the other mappers here.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagEditV1$$JsonObjectMapper extends JsonMapper<TagEditV1> {
  public TagEditV1 parse(JsonParser _parser) throws IOException {
    TagEditV1 instance = new TagEditV1();
    if (_parser.getCurrentToken() == null) {
      _parser.nextToken();
    }
    if (_parser.getCurrentToken() != JsonToken.START_OBJECT) {
      _parser.skipChildren();
      return null;
    }
    while (_parser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _parser.getCurrentName();
      _parser.nextToken();
      parseField(instance, _fieldName, _parser);
      _parser.skipChildren();
    }
    return instance;
  }

  /**
   * A missing result keeps 0 and an unreadable one becomes 0, so 0 cannot be told apart from
   * absent. toast stays null unless a scalar value was given.
   */
  public void parseField(TagEditV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.result = _parser.getValueAsInt();
    }
    else if ("toast".equals(fieldName)) {
      instance.toast = _parser.getValueAsString(null);
    }
  }

  /**
   * result is always written and toast only when non-null. With writeStartAndEnd false, the caller
   * supplies the enclosing braces.
   */
  public void serialize(TagEditV1 object, JsonGenerator _jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    _jsonGenerator.writeNumberField("result", object.result);
    if (object.toast != null) {
      _jsonGenerator.writeStringField("toast", object.toast);
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
