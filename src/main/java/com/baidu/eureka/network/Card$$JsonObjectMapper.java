/*
 * Reads and writes Card, which extends Tag. parse walks the object, and parseField fills Card's
 * eleven keys. Any other key is passed to Tag's mapper, so Tag's own fields are filled on the same
 * instance. serialize writes the eleven keys declared here: strings only when non-null, and the
 * six ints always.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Card$$JsonObjectMapper extends JsonMapper<Card> {
  /**
   * Tag's mapper is looked up once, when this class is initialised, and reused for every parse;
   * its parseField accepts the Card because a Card is a Tag.
   */
  private static final JsonMapper<Tag> parentObjectMapper = LoganSquare.mapperFor(Tag.class);

  public Card parse(JsonParser jsonParser) throws IOException {
     Card instance = new Card();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value, dispatches it, then skips any nested object or
    // array that was not consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(Card instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("iconType".equals(fieldName)) {
      // The int fields use getValueAsInt, so a JSON true arrives as 1, false as 0, and "3" as 3.
      instance.iconType = jsonParser.getValueAsInt();
    } else if ("isDefault".equals(fieldName)) {
      instance.isDefault = jsonParser.getValueAsInt();
    } else if ("isShot".equals(fieldName)) {
      instance.isShot = jsonParser.getValueAsInt();
    } else if ("tag".equals(fieldName)) {
      instance.tag = jsonParser.getValueAsString(null);
    } else if ("tagId".equals(fieldName)) {
      instance.tagId = jsonParser.getValueAsInt();
    } else if ("tagType".equals(fieldName)) {
      instance.tagType = jsonParser.getValueAsInt();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsInt();
    } else {
      // Keys matched by the checks above never reach Tag's mapper; only the remaining ones do.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(Card object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // Ints have no null, so unset ones are written as 0.
    jsonGenerator.writeNumberField("iconType", object.iconType);
    jsonGenerator.writeNumberField("isDefault", object.isDefault);
    jsonGenerator.writeNumberField("isShot", object.isShot);
    if (object.tag != null) {
      jsonGenerator.writeStringField("tag", object.tag);
    }
    jsonGenerator.writeNumberField("tagId", object.tagId);
    jsonGenerator.writeNumberField("tagType", object.tagType);
    jsonGenerator.writeNumberField("weight", object.weight);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
