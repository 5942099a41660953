/*
 * Reads and writes UserMyVideoLemmaList, a wrapper whose only mapped key is list, an array of
 * lemma entries. parse checks for an opening object and loops the keys through parseField, which
 * builds the list through the UserMyVideoLemmaModel mapper. serialize writes the array back but
 * leaves out null entries, and it drops the key itself when the list is null.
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

public final class UserMyVideoLemmaList$$JsonObjectMapper extends JsonMapper<UserMyVideoLemmaList> {
  private static final JsonMapper<UserMyVideoLemmaList.UserMyVideoLemmaModel> LEMMA_MAPPER = LoganSquare.mapperFor(UserMyVideoLemmaList.UserMyVideoLemmaModel.class);

  @Override
  public UserMyVideoLemmaList parse(JsonParser jsonParser) throws IOException {
    UserMyVideoLemmaList instance = new UserMyVideoLemmaList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Anything other than an object returns null instead of an empty wrapper.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // Keys other than list still reach parseField but change nothing.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(UserMyVideoLemmaList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // JSON null or a scalar under list sets the list to null. An empty array gives an empty
      // list, not null.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<UserMyVideoLemmaList.UserMyVideoLemmaModel> collection1 = new ArrayList<UserMyVideoLemmaList.UserMyVideoLemmaModel>();
        // Entries that LEMMA_MAPPER cannot read as objects are stored as null elements.
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          UserMyVideoLemmaList.UserMyVideoLemmaModel mapped1 = LEMMA_MAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(UserMyVideoLemmaList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    List<UserMyVideoLemmaList.UserMyVideoLemmaModel> collection1 = object.list;
    // A null list writes no list key. With writeStartAndEnd false and a null list, nothing at all
    // is written.
    if (collection1 != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      for (UserMyVideoLemmaList.UserMyVideoLemmaModel element1 : collection1) {
        if (element1 != null) {
          LEMMA_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
