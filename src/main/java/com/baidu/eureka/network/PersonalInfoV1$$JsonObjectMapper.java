/*
 * Maps PersonalInfoV1 between JSON and its public fields. parse confirms the parser is on an
 * object, then feeds each key and value to parseField, which matches the key by exact name. Text
 * keys are stored as strings, numeric keys as ints, and personalTags as a list built through a
 * shared Tag mapper. serialize emits the keys in a fixed order, leaving out null strings and a
 * null list but always writing the ints.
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

public final class PersonalInfoV1$$JsonObjectMapper extends JsonMapper<PersonalInfoV1> {
  /**
   * Shared Tag mapper, resolved once and used for both reading and writing personalTags.
   */
  private static final JsonMapper<Tag> COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.class);

  @Override
  public PersonalInfoV1 parse(JsonParser jsonParser) throws IOException {
    PersonalInfoV1 instance = new PersonalInfoV1();
    // Only a parser with no current token is advanced, which lets this run both at top level and
    // on an element inside an array.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Skips a non-object value and reports it as null, so callers reading arrays may receive
      // null entries.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the rest of any nested value that parseField left unread; for scalars and parsed
      // lists this has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PersonalInfoV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      // Keys are matched case-sensitively; an unmatched key falls through every branch and its
      // value is skipped by the loop in parse.
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("brief".equals(fieldName)) {
      instance.brief = jsonParser.getValueAsString(null);
    } else if ("celebrityType".equals(fieldName)) {
      // A number converts directly; text such as "3" is parsed, and anything unconvertible gives
      // 0.
      instance.celebrityType = jsonParser.getValueAsInt();
    } else if ("contribution".equals(fieldName)) {
      instance.contribution = jsonParser.getValueAsInt();
    } else if ("lemmaPage".equals(fieldName)) {
      instance.lemmaPage = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("oneself".equals(fieldName)) {
      instance.oneself = jsonParser.getValueAsInt();
    } else if ("personalTags".equals(fieldName)) {
      // Each Tag parse begins on the element's first token; an element that is not an object adds
      // whatever that mapper returns.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Tag> list = new ArrayList<Tag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.personalTags = list;
      } else {
        // This overrides the field's empty-list default, so "personalTags":null leaves null rather
        // than an empty list.
        instance.personalTags = null;
      }
    } else if ("playCount".equals(fieldName)) {
      instance.playCount = jsonParser.getValueAsInt();
    } else if ("thumbCount".equals(fieldName)) {
      instance.thumbCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PersonalInfoV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The object start and end are written only when requested, so the fields can be merged into
    // an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string key is written only when its value is non-null, so null and absent both
    // round-trip as absent.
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
    // int fields are always written, so an absent input key reappears as 0.
    jsonGenerator.writeNumberField("celebrityType", object.celebrityType);
    jsonGenerator.writeNumberField("contribution", object.contribution);
    if (object.lemmaPage != null) {
      jsonGenerator.writeStringField("lemmaPage", object.lemmaPage);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("oneself", object.oneself);
    List<Tag> list = object.personalTags;
    // An empty list still writes "personalTags":[], and only a null list drops the key.
    if (list != null) {
      jsonGenerator.writeFieldName("personalTags");
      jsonGenerator.writeStartArray();
      for (Tag element : list) {
        // Null tags are skipped instead of being written as JSON null.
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
