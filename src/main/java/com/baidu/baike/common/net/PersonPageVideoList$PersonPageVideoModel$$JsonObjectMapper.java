/*
 * Converts one PersonPageVideoModel to and from JSON. The PersonPageVideoList mapper calls parse
 * once for each element of its list array, and calls serialize with writeStartAndEnd true for each
 * non-null item. parseField sets coverPicUrl, playNum, secondId and secondTitle, and ignores any
 * other key.
 */
package com.baidu.baike.common.net;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class PersonPageVideoList$PersonPageVideoModel$$JsonObjectMapper extends JsonMapper<PersonPageVideoList.PersonPageVideoModel> {
  @Override
  public PersonPageVideoList.PersonPageVideoModel parse(j jsonParser) throws IOException {
    PersonPageVideoList.PersonPageVideoModel instance = new PersonPageVideoList.PersonPageVideoModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // A value that fails the START_OBJECT check yields null, and the calling list mapper stores
    // that null as a list entry.
    if (jsonParser.o() != n.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    while (jsonParser.h() != n.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(PersonPageVideoList.PersonPageVideoModel instance, String fieldName, j jsonParser) throws IOException {
    if ("coverPicUrl".equals(fieldName)) {
      instance.coverPicUrl = jsonParser.b((String) null);
    } else if ("playNum".equals(fieldName)) {
      instance.playNum = jsonParser.S();
    } else if ("secondId".equals(fieldName)) {
      instance.secondId = jsonParser.S();
    } else if ("secondTitle".equals(fieldName)) {
      instance.secondTitle = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(PersonPageVideoList.PersonPageVideoModel object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // Null strings are left out of the output, but playNum and secondId are always written. A
    // model whose two strings are both null therefore serializes with only the playNum and
    // secondId keys.
    if (object.coverPicUrl != null) {
      jsonGenerator.a("coverPicUrl", object.coverPicUrl);
    }
    jsonGenerator.a("playNum", object.playNum);
    jsonGenerator.a("secondId", object.secondId);
    if (object.secondTitle != null) {
      jsonGenerator.a("secondTitle", object.secondTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
