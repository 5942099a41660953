/*
 * Maps MessageListV1, a page of messages, to and from JSON. Scalar fields are read directly, and
 * each element of the "list" array goes to the Message mapper. parse drives a token loop over the
 * object through parseField, and serialize writes the keys in alphabetical order.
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

public final class MessageListV1$$JsonObjectMapper extends JsonMapper<MessageListV1> {
  private static final JsonMapper<Message> MESSAGE_MAPPER = LoganSquare.mapperFor(Message.class);

  @Override
  public MessageListV1 parse(JsonParser jsonParser) throws IOException {
    MessageListV1 object = new MessageListV1();
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(MessageListV1 object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base".equals(fieldName)) {
      object.base = jsonParser.getValueAsString((String) null);
    } else if ("hasMore".equals(fieldName)) {
      object.hasMore = jsonParser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      // Only an array fills the list: JSON null or any other value sets list to null, and an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Message> arrayList;
        arrayList = new ArrayList<Message>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Message mappedObject;
          // Each element starts on its own token; an element that is not an object, such as null,
          // parses to null and is still added, so [{...}, null] gives a two-entry list whose
          // second entry is null.
          mappedObject = MESSAGE_MAPPER.parse(jsonParser);
          arrayList.add(mappedObject);
        }
        object.list = arrayList;
      } else { object.list = null; }
    } else if ("msgUnreadNum".equals(fieldName)) {
      object.msgUnreadNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MessageListV1 object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) { jsonGenerator.writeStartObject(); }
    if (object.base != null) { jsonGenerator.writeStringField("base", object.base); }
    // hasMore and msgUnreadNum are ints and are written even when unset, as 0.
    jsonGenerator.writeNumberField("hasMore", object.hasMore);
    List<Message> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (Message channelItem : list) {
        // Null entries are skipped, so the two-entry list above serializes as an array holding one
        // object.
        if (channelItem != null) { MESSAGE_MAPPER.serialize(channelItem, jsonGenerator, true); }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("msgUnreadNum", object.msgUnreadNum);
    if (writeStart) { jsonGenerator.writeEndObject(); }
  }
}
