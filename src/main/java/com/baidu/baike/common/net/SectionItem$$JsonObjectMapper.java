/*
 * Maps SectionItem to and from JSON using eight flat keys and no nested values. parse hands each
 * key to parseField, which fills the matching field. serialize writes the same keys in the same
 * order, omitting null strings.
 */
package com.baidu.baike.common.net;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SectionItem$$JsonObjectMapper extends JsonMapper<SectionItem> {

  @Override
  public SectionItem parse(JsonParser jsonParser) throws IOException {
    SectionItem instance = new SectionItem();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // When the current token is not an object start, the result is null, and SectionList's mapper
    // adds that null to its list as is.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // The loop stops only at END_OBJECT, and m() is called after every key, known or not.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String _terminal_attribute_name = jsonParser.r();
      jsonParser.h();
      parseField(instance, _terminal_attribute_name, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(SectionItem instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("coverPicUrl".equals(fieldName)) {
      instance.coverPicUrl = jsonParser.b((String) null);
    } else if ("lemmaId".equals(fieldName)) {
      // lemmaId, playNum and secondId are the keys read with S(). Every other key is read with
      // b((String) null).
      instance.lemmaId = jsonParser.S();
    } else if ("playNum".equals(fieldName)) {
      instance.playNum = jsonParser.S();
    } else if ("secondId".equals(fieldName)) {
      instance.secondId = jsonParser.S();
    } else if ("secondTitle".equals(fieldName)) {
      instance.secondTitle = jsonParser.b((String) null);
    } else if ("uName".equals(fieldName)) {
      // Names must match exactly, so "uName" and "uk" are distinct keys and a differently cased
      // "uname" is skipped.
      instance.uName = jsonParser.b((String) null);
    } else if ("uPic".equals(fieldName)) {
      instance.uPic = jsonParser.b((String) null);
    } else if ("uk".equals(fieldName)) {
      instance.uk = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(SectionItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    if (object.coverPicUrl != null) {
      jsonGenerator.a("coverPicUrl", object.coverPicUrl);
    }

    // lemmaId, playNum and secondId are written for every item, even one parsed from input that
    // lacked them.
    jsonGenerator.a("lemmaId", object.lemmaId);

    jsonGenerator.a("playNum", object.playNum);

    jsonGenerator.a("secondId", object.secondId);

    if (object.secondTitle != null) {
      jsonGenerator.a("secondTitle", object.secondTitle);
    }

    if (object.uName != null) {
      jsonGenerator.a("uName", object.uName);
    }

    if (object.uPic != null) {
      jsonGenerator.a("uPic", object.uPic);
    }

    if (object.uk != null) {
      jsonGenerator.a("uk", object.uk);
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
