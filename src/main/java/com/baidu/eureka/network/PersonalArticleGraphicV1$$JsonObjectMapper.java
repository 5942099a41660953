/*
 * Converts PersonalArticleGraphicV1 to and from JSON through the Jackson streaming parser and
 * generator that LoganSquare uses. parse checks that the parser sits on an object, then walks its
 * keys and hands each value to parseField, which fills base, hasMore and list. Each list element
 * is delegated to a shared ArticleGraphicV1 mapper. serialize writes the same three keys back
 * through that same element mapper.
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

public final class PersonalArticleGraphicV1$$JsonObjectMapper extends JsonMapper<PersonalArticleGraphicV1> {
  /**
   * Looked up once when the class loads; parseField and serialize both use it for every list
   * element.
   */
  private static final JsonMapper<ArticleGraphicV1> COM_BAIDU_EUREKA_NETWORK_ARTICLEGRAPHICV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(ArticleGraphicV1.class);

  @Override
  public PersonalArticleGraphicV1 parse(JsonParser jsonParser) throws IOException {
    PersonalArticleGraphicV1 instance = new PersonalArticleGraphicV1();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by a caller, such as an array loop, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, for example JSON null or a number, is skipped and gives null rather
      // than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not consume, such as one under an
      // unknown key, so the next nextToken lands on a field name; after a list is read the parser
      // is on END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PersonalArticleGraphicV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base".equals(fieldName)) {
      instance.base = jsonParser.getValueAsString(null);
    } else if ("hasMore".equals(fieldName)) {
      // A missing key leaves the default 0, and a value that cannot be converted to an int also
      // gives 0.
      instance.hasMore = jsonParser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ArticleGraphicV1> list = new ArrayList<ArticleGraphicV1>();
        // Each element parse starts with the parser on that element's first token; whatever it
        // returns, null included, is added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BAIDU_EUREKA_NETWORK_ARTICLEGRAPHICV1__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        // A non-array value such as null clears the list instead of raising an error.
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(PersonalArticleGraphicV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.base != null) {
      jsonGenerator.writeStringField("base", object.base);
    }
    // hasMore is written on every call, so a key absent on input comes back as 0 on output.
    jsonGenerator.writeNumberField("hasMore", object.hasMore);
    List<ArticleGraphicV1> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ArticleGraphicV1 element : list) {
        // Null elements are dropped, so a list holding [null, x] serializes as a one-element
        // array.
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_ARTICLEGRAPHICV1__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
