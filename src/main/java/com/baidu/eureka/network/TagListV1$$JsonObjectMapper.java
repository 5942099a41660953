/*
 * Converts TagListV1, two lists of tags under the keys others and selected, to and from JSON. Each
 * list element goes through the Tag mapper fetched once from LoganSquare when this class loads, so
 * nested tags follow the same rules as a single Tag.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagListV1$$JsonObjectMapper extends JsonMapper<TagListV1> {
  private static final JsonMapper<Tag> COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.class);

  public TagListV1 parse(JsonParser _parser) throws IOException {
    TagListV1 instance = new TagListV1();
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

  public void parseField(TagListV1 instance, String fieldName, JsonParser _parser) throws IOException {
    if ("others".equals(fieldName)) {
      // Only an array fills the list, and an empty array gives an empty list. A JSON null or any
      // other value sets the field to null, and an object value is then stepped over by
      // skipChildren in parse.
      if (_parser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Tag> collection1 = new ArrayList<Tag>();
        while (_parser.nextToken() != JsonToken.END_ARRAY) {
          Tag collection1__item;

          // The Tag mapper starts on the element's current token. A non-object element such as
          // null comes back as null and is still added, so [null, {}] yields a list of two with a
          // null first entry.
          collection1__item = COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.parse(_parser);
          collection1.add(collection1__item);
        }
        instance.others = collection1;
      } else {
        instance.others = null;
      }
    }
    else if ("selected".equals(fieldName)) {
      // Same rules as for others, applied to the selected key.
      if (_parser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Tag> collection2 = new ArrayList<Tag>();
        while (_parser.nextToken() != JsonToken.END_ARRAY) {
          Tag collection2__item;

          collection2__item = COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.parse(_parser);
          collection2.add(collection2__item);
        }
        instance.selected = collection2;
      } else {
        instance.selected = null;
      }
    }
  }

  public void serialize(TagListV1 object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    // A null list omits the key entirely, while an empty list writes [].
    if (object.others != null) {
      _jsonGenerator.writeFieldName("others");
      _jsonGenerator.writeStartArray();
      for (Tag element1 : object.others) {
        // Null entries are dropped, so a list parsed from [null, {}] is written back with one
        // element. Each Tag is written with its own braces because it is an array element.
        if (element1 != null) {
          COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.serialize(element1, _jsonGenerator, true);
        }
      }
      _jsonGenerator.writeEndArray();
    }
    if (object.selected != null) {
      _jsonGenerator.writeFieldName("selected");
      _jsonGenerator.writeStartArray();
      for (Tag element1 : object.selected) {
        if (element1 != null) {
          COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.serialize(element1, _jsonGenerator, true);
        }
      }
      _jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
