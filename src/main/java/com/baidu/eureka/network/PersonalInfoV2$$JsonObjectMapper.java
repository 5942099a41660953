/*
 * Maps PersonalInfoV2 to and from a JSON object whose keys match the field names. parse checks for
 * an opening object, then loops over keys and lets parseField store each value by exact name, with
 * unknown keys skipped. Besides the profile text and counters, lemmaViewCount is handled as an
 * int, and personalTags is read and written through a shared Tag mapper. serialize keeps a fixed
 * key order, dropping null strings and a null list but always emitting the ints.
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

public final class PersonalInfoV2$$JsonObjectMapper extends JsonMapper<PersonalInfoV2> {
  /**
   * Looked up once; every personalTags element goes through it in parse and serialize.
   */
  private static final JsonMapper<Tag> COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.class);

  @Override
  public PersonalInfoV2 parse(JsonParser jsonParser) throws IOException {
    PersonalInfoV2 instance = new PersonalInfoV2();
    // Only an untouched parser is advanced; when called per array element, the parser already sits
    // on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null or scalar where an object is expected gives null, which can place null entries in a
      // caller's list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values that parseField did not read, keeping each iteration on a field name;
      // a parsed list leaves the parser on END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PersonalInfoV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      // String keys use getValueAsString(null): text is kept, while JSON null or an object gives
      // null.
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("brief".equals(fieldName)) {
      instance.brief = jsonParser.getValueAsString(null);
    } else if ("celebrityType".equals(fieldName)) {
      instance.celebrityType = jsonParser.getValueAsInt();
    } else if ("contribution".equals(fieldName)) {
      instance.contribution = jsonParser.getValueAsInt();
    } else if ("lemmaPage".equals(fieldName)) {
      instance.lemmaPage = jsonParser.getValueAsString(null);
    } else if ("lemmaViewCount".equals(fieldName)) {
      // Same int rules as the other counters: absent stays 0, convertible text is parsed, and
      // anything else gives 0.
      instance.lemmaViewCount = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("oneself".equals(fieldName)) {
      instance.oneself = jsonParser.getValueAsInt();
    } else if ("personalTags".equals(fieldName)) {
      // The array is read element by element up to END_ARRAY, so [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Tag> list = new ArrayList<Tag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.personalTags = list;
      } else {
        // Replaces the empty-list default with null when the value is not an array.
        instance.personalTags = null;
      }
    } else if ("playCount".equals(fieldName)) {
      instance.playCount = jsonParser.getValueAsInt();
    } else if ("thumbCount".equals(fieldName)) {
      // The last key in the chain; any later key name is simply ignored.
      instance.thumbCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PersonalInfoV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller supplies the enclosing braces and these keys are added to its object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null.
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.brief != null) {
      jsonGenerator.writeStringField("brief", object.brief);
    }
    jsonGenerator.writeNumberField("celebrityType", object.celebrityType);
    jsonGenerator.writeNumberField("contribution", object.contribution);
    if (object.lemmaPage != null) {
      jsonGenerator.writeStringField("lemmaPage", object.lemmaPage);
    }
    // Written unconditionally, like every int field here, so 0 appears in the output even if the
    // key was absent on input.
    jsonGenerator.writeNumberField("lemmaViewCount", object.lemmaViewCount);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("oneself", object.oneself);
    List<Tag> list = object.personalTags;
    // An empty list still writes "personalTags":[]; only null removes the key.
    if (list != null) {
      jsonGenerator.writeFieldName("personalTags");
      jsonGenerator.writeStartArray();
      for (Tag element : list) {
        // Null tags are left out, so the output array may have fewer entries than the list.
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("playCount", object.playCount);
    jsonGenerator.writeNumberField("thumbCount", object.thumbCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
