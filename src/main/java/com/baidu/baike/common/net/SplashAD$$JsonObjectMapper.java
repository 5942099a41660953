/*
 * Converts a SplashAD to and from a JSON object with Jackson streaming tokens, for use by the
 * LoganSquare library. parse places the parser on the object's opening brace and then walks each
 * field name, handing the value to parseField, which copies known keys into the new instance and
 * ignores any others. serialize writes the keys back in alphabetical order. The four numeric keys
 * are written on every call; the four string keys are written only when non-null.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SplashAD$$JsonObjectMapper extends JsonMapper<SplashAD> {
  @Override
  public SplashAD parse(JsonParser jsonParser) throws IOException {
    SplashAD instance = new SplashAD();
    // A fresh parser has no current token yet, so it is advanced once. A parser that is already on
    // a value, as when another mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For any value other than an object, null is returned. If that value is an array,
    // skipChildren first moves past all of it so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this jumps to its matching end so the
      // next nextToken lands on a field name. On a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SplashAD instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayTimes".equals(fieldName)) {
      // getValueAsInt falls back to 0 for values it cannot convert, so null or an object gives 0,
      // while the string "5" gives 5.
      instance.displayTimes = jsonParser.getValueAsInt();
    } else if ("flag".equals(fieldName)) {
      instance.flag = jsonParser.getValueAsInt();
    } else if ("imgKey".equals(fieldName)) {
      instance.imgKey = jsonParser.getValueAsLong();
    } else if ("imgUrl".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, an object or an array, and gives the text
      // form of a number, so 12 is stored as "12".
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("isAd".equals(fieldName)) {
      instance.isAd = jsonParser.getValueAsInt();
    } else if ("leadText".equals(fieldName)) {
      instance.leadText = jsonParser.getValueAsString(null);
    } else if ("localPath".equals(fieldName)) {
      instance.localPath = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SplashAD object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("displayTimes", object.displayTimes);
    jsonGenerator.writeNumberField("flag", object.flag);
    jsonGenerator.writeNumberField("imgKey", object.imgKey);
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    jsonGenerator.writeNumberField("isAd", object.isAd);
    if (object.leadText != null) {
      jsonGenerator.writeStringField("leadText", object.leadText);
    }
    if (object.localPath != null) {
      jsonGenerator.writeStringField("localPath", object.localPath);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
