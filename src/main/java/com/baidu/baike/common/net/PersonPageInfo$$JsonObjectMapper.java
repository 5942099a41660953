/*
 * Reads and writes PersonPageInfo as a flat JSON object of eight string fields, one long count and
 * a tabNames array of strings held as a String[]. parse passes each field to parseField. For
 * tabNames, parseField collects the items in a list and turns them into an array at the end,
 * because the length is unknown until the closing bracket. serialize writes all fields in
 * alphabetical order and leaves out null strings.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PersonPageInfo$$JsonObjectMapper extends JsonMapper<PersonPageInfo> {
  @Override
  public PersonPageInfo parse(JsonParser jsonParser) throws IOException {
    PersonPageInfo instance = new PersonPageInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null instead of an empty page.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value still open after parseField, so an unknown object or array field
      // does not throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PersonPageInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed below are ignored; if a key repeats, its last value wins.
    if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString((String) null);
    } else if ("onlineSecondNum".equals(fieldName)) {
      // Set to 0 for JSON null or text that is not a number.
      instance.onlineSecondNum = jsonParser.getValueAsLong();
    } else if ("shareDesc".equals(fieldName)) {
      instance.shareDesc = jsonParser.getValueAsString((String) null);
    } else if ("shareImgUrl".equals(fieldName)) {
      instance.shareImgUrl = jsonParser.getValueAsString((String) null);
    } else if ("shareTitle".equals(fieldName)) {
      instance.shareTitle = jsonParser.getValueAsString((String) null);
    } else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString((String) null);
    } else if ("tabNames".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> lslocaltabNames = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null item becomes a null entry, and a number such as 3 becomes the string "3".
          String item = jsonParser.getValueAsString((String) null);
          lslocaltabNames.add(item);
        }
        // For example ["a","b"] gives an array of length 2, and [] gives an empty array rather
        // than null.
        instance.tabNames = lslocaltabNames.toArray(new String[lslocaltabNames.size()]);
      } else {
        // A tabNames value that is not an array, such as JSON null, leaves the field null.
        instance.tabNames = null;
      }
    } else if ("uk".equals(fieldName)) {
      instance.uk = jsonParser.getValueAsString((String) null);
    } else if ("uname".equals(fieldName)) {
      instance.uname = jsonParser.getValueAsString((String) null);
    } else if ("upic".equals(fieldName)) {
      instance.upic = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(PersonPageInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    // Always written, so an unset count appears as 0.
    jsonGenerator.writeNumberField("onlineSecondNum", object.onlineSecondNum);
    if (object.shareDesc != null) {
      jsonGenerator.writeStringField("shareDesc", object.shareDesc);
    }
    if (object.shareImgUrl != null) {
      jsonGenerator.writeStringField("shareImgUrl", object.shareImgUrl);
    }
    if (object.shareTitle != null) {
      jsonGenerator.writeStringField("shareTitle", object.shareTitle);
    }
    if (object.shareUrl != null) {
      jsonGenerator.writeStringField("shareUrl", object.shareUrl);
    }
    String[] lslocaltabNames = object.tabNames;
    if (lslocaltabNames != null) {
      jsonGenerator.writeFieldName("tabNames");
      jsonGenerator.writeStartArray();
      for (String element : lslocaltabNames) {
        // Null entries are skipped, so ["a", null] is written as ["a"] and comes back one item
        // shorter.
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.uk != null) {
      jsonGenerator.writeStringField("uk", object.uk);
    }
    if (object.uname != null) {
      jsonGenerator.writeStringField("uname", object.uname);
    }
    if (object.upic != null) {
      jsonGenerator.writeStringField("upic", object.upic);
    }
    // Closed only when this call opened the object, so a caller writing into an enclosing object
    // can pass false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
