/*
 * Maps a single lemma entry, holding lemmaId and lemmaTitle, to and from JSON. The list, version
 * and video mappers in this package call it once per array element. parse returns null for
 * anything that is not an object, and parseField ignores keys it does not know.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserMyVideoLemmaList$UserMyVideoLemmaModel$$JsonObjectMapper extends JsonMapper<UserMyVideoLemmaList.UserMyVideoLemmaModel> {
  @Override
  public UserMyVideoLemmaList.UserMyVideoLemmaModel parse(JsonParser jsonParser) throws IOException {
    UserMyVideoLemmaList.UserMyVideoLemmaModel instance = new UserMyVideoLemmaList.UserMyVideoLemmaModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(UserMyVideoLemmaList.UserMyVideoLemmaModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A payload such as {"lemmaId":5,"lemmaTitle":null} sets lemmaId from what S() returns.
    // lemmaTitle stays null through getValueAsString's null default.
    if ("lemmaId".equals(fieldName)) {
      instance.lemmaId = jsonParser.S();
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(UserMyVideoLemmaList.UserMyVideoLemmaModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // lemmaId is always written, but lemmaTitle only when non-null, so the example above
    // serializes with just lemmaId.
    jsonGenerator.writeNumberField("lemmaId", object.lemmaId);
    if (object.lemmaTitle != null) {
      jsonGenerator.writeStringField("lemmaTitle", object.lemmaTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
