/*
 * Converts HomeUserModel to and from JSON with Jackson's streaming parser and generator. It
 * handles the users array itself and passes every other field to the HomeBaseModel mapper. parse
 * walks the object field by field and hands each field to parseField, which either builds the
 * users list through the UserModel mapper or defers to the parent mapper. serialize writes users
 * first and then lets the parent mapper add its own fields inside the same object.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeUserModel$$JsonObjectMapper extends JsonMapper<HomeUserModel> {
  /**
   * Looked up once from LoganSquare's registry; holds the superclass field logic that both
   * parseField and serialize rely on.
   */
  private static final JsonMapper<HomeBaseModel> parentObjectMapper = LoganSquare.mapperFor(HomeBaseModel.class);
  private static final JsonMapper<HomeUserModel.UserModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEUSERMODEL_USERMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeUserModel.UserModel.class);

  @Override
  public HomeUserModel parse(JsonParser jsonParser) throws IOException {
    HomeUserModel instance = new HomeUserModel();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace;
    // a parser already positioned, as for an array element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as null or a number, is skipped whole and yields null
      // rather than an empty model.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested object or array that parseField left unread, so an unrecognised
      // field with nested content does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeUserModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("users".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<HomeUserModel.UserModel> collection1 = new ArrayList<HomeUserModel.UserModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BAIDU_BAIKE_COMMON_NET_HOMEUSERMODEL_USERMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.users = collection1;
      } else {
        // A users value that is not an array, such as JSON null, sets the list to null.
        instance.users = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomeUserModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<HomeUserModel.UserModel> lslocalusers = object.users;
    if (lslocalusers != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (HomeUserModel.UserModel element : lslocalusers) {
        if (element != null) {
          COM_BAIDU_BAIKE_COMMON_NET_HOMEUSERMODEL_USERMODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false makes the parent write only its fields, because this method opens the object itself
    // and closes it afterwards.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
