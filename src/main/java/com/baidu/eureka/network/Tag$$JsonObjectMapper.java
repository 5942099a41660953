package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$$JsonObjectMapper extends c_2<Tag> {
  /**
   * Returns null instead of an empty Tag when the current token is not START_OBJECT, so callers
   * must check for null.
   */
  public Tag parse(JsonParser _parser) throws IOException {
    Tag instance = new Tag();
    if (_parser.m() == null) {
      _parser.W();
    }
    if (_parser.m() != JsonToken.START_OBJECT) {
      _parser.aa();
      return null;
    }
    // Each pass reads one field name and then its value. parseField ignores names it does not
    // match, so extra server fields are dropped.
    while (_parser.W() != JsonToken.END_OBJECT) {
      String _fieldName = _parser.l();
      _parser.W();
      parseField(instance, _fieldName, _parser);
      _parser.aa();
    }
    return instance;
  }

  public void parseField(Tag instance, String fieldName, JsonParser _parser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = _parser.b((String) null);
    }
    else if ("_type".equals(fieldName)) {
      instance._type = _parser.b((String) null);
    }
    else if ("cover".equals(fieldName)) {
      instance.cover = _parser.b((String) null);
    }
    else if ("description".equals(fieldName)) {
      instance.description = _parser.b((String) null);
    }
    else if ("iconType".equals(fieldName)) {
      instance.iconType = _parser.M();
    }
    else if ("isDefault".equals(fieldName)) {
      instance.isDefault = _parser.M();
    }
    else if ("tag".equals(fieldName)) {
      instance.tag = _parser.b((String) null);
    }
    else if ("tagId".equals(fieldName)) {
      instance.tagId = _parser.M();
    }
    else if ("tagType".equals(fieldName)) {
      instance.tagType = _parser.M();
    }
    else if ("weight".equals(fieldName)) {
      instance.weight = _parser.M();
    }
  }

  /**
   * Null strings are left out, but int fields are always written. An unset number therefore reads
   * back as 0, the same as a real 0.
   */
  public void serialize(Tag object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller must write the start and end of the surrounding object.
    if (writeStartAndEnd) {
      _jsonGenerator.u();
    }
    if (object._id != null) {
      _jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      _jsonGenerator.a("_type", object._type);
    }
    if (object.cover != null) {
      _jsonGenerator.a("cover", object.cover);
    }
    if (object.description != null) {
      _jsonGenerator.a("description", object.description);
    }
    _jsonGenerator.a("iconType", object.iconType);
    _jsonGenerator.a("isDefault", object.isDefault);
    if (object.tag != null) {
      _jsonGenerator.a("tag", object.tag);
    }
    _jsonGenerator.a("tagId", object.tagId);
    _jsonGenerator.a("tagType", object.tagType);
    _jsonGenerator.a("weight", object.weight);
    if (writeStartAndEnd) {
      _jsonGenerator.r();
    }
  }
}
