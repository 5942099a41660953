/*
 * Converts PersonPageVideoList objects to and from JSON through the LoganSquare JsonMapper
 * contract. parse checks for an opening object, then walks its keys and hands each one to
 * parseField. parseField fills hasMore and pn directly, and fills list by passing every array
 * element to the shared PersonPageVideoModel mapper. serialize writes the same three keys in the
 * same order, and leaves out list when it is null. Keys that parseField does not name change
 * nothing on the instance.
 */
package com.baidu.baike.common.net;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PersonPageVideoList$$JsonObjectMapper extends JsonMapper<PersonPageVideoList> {
  /**
   * Looked up once through LoganSquare.mapperFor when the class loads, then reused for every list
   * element in both parse and serialize.
   */
  private static final JsonMapper<PersonPageVideoList.PersonPageVideoModel> COM_BAIDU_BAIKE_COMMON_NET_PERSONPAGEVIDEOLIST_PERSONPAGEVIDEOMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(PersonPageVideoList.PersonPageVideoModel.class);

  @Override
  public PersonPageVideoList parse(j jsonParser) throws IOException {
    PersonPageVideoList instance = new PersonPageVideoList();
    // When the START_OBJECT check fails, parse returns null instead of the new instance. Any key
    // missing from the input keeps the default the new instance already holds.
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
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
  public void parseField(PersonPageVideoList instance, String fieldName, j jsonParser) throws IOException {
    if ("hasMore".equals(fieldName)) {
      instance.hasMore = jsonParser.U();
    } else if ("list".equals(fieldName)) {
      // A non-array value sets list to null; a previous value is not kept. An element whose nested
      // parse returns null is still added, so a two-element array with one such element gives a
      // list of size two.
      if (jsonParser.o() == n.START_ARRAY) {
        ArrayList<PersonPageVideoList.PersonPageVideoModel> collection1 = new ArrayList<PersonPageVideoList.PersonPageVideoModel>();
        while (jsonParser.h() != n.END_ARRAY) {
          PersonPageVideoList.PersonPageVideoModel mapped = COM_BAIDU_BAIKE_COMMON_NET_PERSONPAGEVIDEOLIST_PERSONPAGEVIDEOMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped);
        }
        instance.list = collection1;
      } else { instance.list = null; }
    } else if ("pn".equals(fieldName)) {
      instance.pn = jsonParser.S();
    }
  }

  @Override
  public void serialize(PersonPageVideoList object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    jsonGenerator.a("hasMore", object.hasMore);
    List<PersonPageVideoList.PersonPageVideoModel> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      for (PersonPageVideoList.PersonPageVideoModel lslistItem : lslist) {
        // Null entries are skipped, so that size-two list writes an array of one object, and parse
        // followed by serialize does not reproduce it.
        if (lslistItem != null) {
          COM_BAIDU_BAIKE_COMMON_NET_PERSONPAGEVIDEOLIST_PERSONPAGEVIDEOMODEL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }

    jsonGenerator.a("pn", object.pn);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
