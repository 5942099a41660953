/*
 * Maps SecondDetailLemmaModel to and from JSON for LoganSquare, covering the keys lemmaId,
 * lemmaTitle and lemmaUrl. parse walks the object and passes each key to parseField, which fills
 * the matching field, and serialize writes the same three keys back.
 */
package com.baidu.baike.common.net;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SecondDetailLemmaModel$$JsonObjectMapper extends JsonMapper<SecondDetailLemmaModel> {

  @Override
  public SecondDetailLemmaModel parse(JsonParser jsonParser) throws IOException {
    SecondDetailLemmaModel instance = new SecondDetailLemmaModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Input whose current token is not START_OBJECT yields null rather than an empty model, and
    // the instance created above is dropped.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // The loop ends only when h() returns END_OBJECT, and m() runs after parseField for every key,
    // whether or not it matched.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String _terminal_attribute_name = jsonParser.r();
      jsonParser.h();
      parseField(instance, _terminal_attribute_name, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(SecondDetailLemmaModel instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // A key repeated in the input overwrites the earlier value, since each match assigns the field
    // again.
    if ("lemmaId".equals(fieldName)) {
      instance.lemmaId = jsonParser.S();
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.b((String) null);
    } else if ("lemmaUrl".equals(fieldName)) {
      instance.lemmaUrl = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(SecondDetailLemmaModel object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // lemmaId has no null check, while the two strings are left out when null, so a model with
    // null title and url writes an object holding only lemmaId.
    jsonGenerator.a("lemmaId", object.lemmaId);

    if (object.lemmaTitle != null) {
      jsonGenerator.a("lemmaTitle", object.lemmaTitle);
    }

    if (object.lemmaUrl != null) {
      jsonGenerator.a("lemmaUrl", object.lemmaUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
