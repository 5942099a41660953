/*
 * Converts Tag objects to and from JSON as a LoganSquare JsonMapper, using Jackson's streaming
 * parser and generator. parse walks one JSON object key by key and hands each value to parseField,
 * which copies recognised keys into the matching Tag field and ignores the rest. serialize writes
 * the fields back under the same keys. The TagListV1 mapper reaches this class through
 * LoganSquare.mapperFor to handle nested tags.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$$JsonObjectMapper extends JsonMapper<Tag> {
  public Tag parse(JsonParser _parser) throws IOException {
    Tag instance = new Tag();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on the
    // value, as when a list mapper calls in, is left where it is.
    if (_parser.getCurrentToken() == null) {
      _parser.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null. skipChildren steps over a
    // whole array so the caller resumes after it.
    if (_parser.getCurrentToken() != JsonToken.START_OBJECT) {
      _parser.skipChildren();
      return null;
    }
    // Each pass lands on a key, moves to its value and lets parseField read it. The following
    // skipChildren steps past an object or array that parseField did not consume, such as one
    // under an unknown key, so the next nextToken finds the next key.
    while (_parser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _parser.getCurrentName();
      _parser.nextToken();
      parseField(instance, _fieldName, _parser);
      _parser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched exactly and case-sensitively, and an unknown key changes nothing.
   * getValueAsString(null) gives null for a JSON null or a non-scalar, and the text of other
   * scalars, so 12 becomes "12". getValueAsInt gives 0 for unreadable values such as "abc" and
   * truncates decimals, so 3.9 becomes 3.
   */
  public void parseField(Tag instance, String fieldName, JsonParser _parser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = _parser.getValueAsString(null);
    }
    else if ("_type".equals(fieldName)) {
      instance._type = _parser.getValueAsString(null);
    }
    else if ("cover".equals(fieldName)) {
      instance.cover = _parser.getValueAsString(null);
    }
    else if ("description".equals(fieldName)) {
      instance.description = _parser.getValueAsString(null);
    }
    else if ("iconType".equals(fieldName)) {
      instance.iconType = _parser.getValueAsInt();
    }
    else if ("isDefault".equals(fieldName)) {
      instance.isDefault = _parser.getValueAsInt();
    }
    else if ("tag".equals(fieldName)) {
      instance.tag = _parser.getValueAsString(null);
    }
    else if ("tagId".equals(fieldName)) {
      instance.tagId = _parser.getValueAsInt();
    }
    else if ("tagType".equals(fieldName)) {
      instance.tagType = _parser.getValueAsInt();
    }
    else if ("weight".equals(fieldName)) {
      instance.weight = _parser.getValueAsInt();
    }
  }

  /**
   * With writeStartAndEnd false, the caller must already have opened an object and these fields go
   * into it. String fields are left out while null, but every int field is always written, so an
   * unset int goes out as 0.
   */
  public void serialize(Tag object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      _jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      _jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.cover != null) {
      _jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.description != null) {
      _jsonGenerator.writeStringField("description", object.description);
    }
    _jsonGenerator.writeNumberField("iconType", object.iconType);
    _jsonGenerator.writeNumberField("isDefault", object.isDefault);
    if (object.tag != null) {
      _jsonGenerator.writeStringField("tag", object.tag);
    }
    _jsonGenerator.writeNumberField("tagId", object.tagId);
    _jsonGenerator.writeNumberField("tagType", object.tagType);
    _jsonGenerator.writeNumberField("weight", object.weight);
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
