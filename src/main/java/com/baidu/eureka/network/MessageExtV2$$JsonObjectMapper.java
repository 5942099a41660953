/*
 * Maps MessageExtV2 to and from JSON and passes its two template fields to the card mapper and the
 * default mapper from LoganSquare. "_subType" is stored as plain text and never consulted. Both
 * templates are parsed whenever their keys are present, and both are written whenever they are
 * non-null.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageExtV2$$JsonObjectMapper extends JsonMapper<MessageExtV2> {
  /**
   * Both nested mappers are resolved once when the class loads and are reused for every parse and
   * serialize call.
   */
  private static final JsonMapper<MessageExtCardV2> MESSAGE_EXT_CARD_V2_MAPPER = LoganSquare.mapperFor(MessageExtCardV2.class);

  private static final JsonMapper<MessageExtDefault> MESSAGE_EXT_DEFAULT_MAPPER = LoganSquare.mapperFor(MessageExtDefault.class);

  @Override
  public MessageExtV2 parse(JsonParser jsonParser) throws IOException {
    MessageExtV2 object = new MessageExtV2();
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After a nested template parse, the parser sits on that template's closing brace, so this
      // skip does nothing; it only matters for unknown keys that hold objects or arrays.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(MessageExtV2 object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      object._id = jsonParser.getValueAsString((String) null);
    } else if ("_subType".equals(fieldName)) {
      object._subType = jsonParser.getValueAsString((String) null);
    } else if ("_type".equals(fieldName)) {
      object._type = jsonParser.getValueAsString((String) null);
    } else if ("tplMessageExtCardV2".equals(fieldName)) {
      // Receives null when the value is not an object, for example {"tplMessageExtCardV2": null}.
      object.tplMessageExtCardV2 = MESSAGE_EXT_CARD_V2_MAPPER.parse(jsonParser);
    } else if ("tplMessageExtDefault".equals(fieldName)) {
      object.tplMessageExtDefault = MESSAGE_EXT_DEFAULT_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MessageExtV2 object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) { jsonGenerator.writeStartObject(); }
    if (object._id != null) { jsonGenerator.writeStringField("_id", object._id); }
    if (object._subType != null) { jsonGenerator.writeStringField("_subType", object._subType); }
    if (object._type != null) { jsonGenerator.writeStringField("_type", object._type); }
    if (object.tplMessageExtCardV2 != null) {
      jsonGenerator.writeFieldName("tplMessageExtCardV2");
      // Passing true makes the nested mapper write its own braces, because only the field name was
      // written here.
      MESSAGE_EXT_CARD_V2_MAPPER.serialize(object.tplMessageExtCardV2, jsonGenerator, true);
    }
    if (object.tplMessageExtDefault != null) {
      jsonGenerator.writeFieldName("tplMessageExtDefault");
      MESSAGE_EXT_DEFAULT_MAPPER.serialize(object.tplMessageExtDefault, jsonGenerator, true);
    }
    if (writeStart) { jsonGenerator.writeEndObject(); }
  }
}
