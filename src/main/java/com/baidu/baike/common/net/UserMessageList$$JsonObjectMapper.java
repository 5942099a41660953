/*
 * Maps UserMessageList to and from JSON: the scalar keys hasMore, pn and total, plus a list array
 * whose elements are handled by the UserMessageModel mapper. Reading builds a new ArrayList
 * whenever an array is found and parses its elements in order. Writing emits the array only when
 * the list is non-null and skips null entries inside it.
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

public final class UserMessageList$$JsonObjectMapper extends JsonMapper<UserMessageList> {
  /**
   * Fetched once at class load and shared by every parse and serialize call for the list's
   * elements.
   */
  private static final JsonMapper<UserMessageList.UserMessageModel> COM_BAIDU_BAIKE_COMMON_NET_USERMESSAGELIST_USERMESSAGEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserMessageList.UserMessageModel.class);

  @Override
  public UserMessageList parse(JsonParser jsonParser) throws IOException {
    UserMessageList instance = new UserMessageList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserMessageList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hasMore".equals(fieldName)) {
      // A non-zero integer or the string "true" also counts as true; null and 0 give false.
      instance.hasMore = jsonParser.getValueAsBoolean();
    } else if ("list".equals(fieldName)) {
      // Only a JSON array produces a list. null, a single object or any scalar sets list to null,
      // and an object found here is then stepped over by the skipChildren call in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserMessageList.UserMessageModel> messages = new ArrayList<UserMessageList.UserMessageModel>();
        // Each element parse starts on that element's first token and ends on its last, so this
        // nextToken reaches either the next element or the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null or non-object element is added as a null entry, so [{...}, null] yields a list
          // of size two.
          messages.add(COM_BAIDU_BAIKE_COMMON_NET_USERMESSAGELIST_USERMESSAGEMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // An empty array [] gives an empty list rather than null, and it is written back as [].
        instance.list = messages;
      } else {
        instance.list = null;
      }
    } else if ("pn".equals(fieldName)) {
      instance.pn = jsonParser.getValueAsLong();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(UserMessageList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeBooleanField("hasMore", object.hasMore);
    List<UserMessageList.UserMessageModel> messages = object.list;
    if (messages != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (UserMessageList.UserMessageModel message : messages) {
        // Null entries are dropped on output, so the two-entry list from the example above is
        // written with one element.
        if (message != null) {
          COM_BAIDU_BAIKE_COMMON_NET_USERMESSAGELIST_USERMESSAGEMODEL__JSONOBJECTMAPPER.serialize(message, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("pn", object.pn);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
