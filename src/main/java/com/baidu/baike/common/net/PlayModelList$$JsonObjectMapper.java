/*
 * Converts PlayModelList objects to and from JSON. parse walks the keys of the top-level object
 * and passes each one to parseField. parseField sets expTime, and builds list by delegating each
 * array element to the shared PlayModel mapper. serialize writes expTime and then list, passing
 * writeStartAndEnd true to the item mapper so that each element is framed on its own.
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

public final class PlayModelList$$JsonObjectMapper extends JsonMapper<PlayModelList> {
  /**
   * Resolved once through LoganSquare.mapperFor and shared by parse and serialize for every
   * element of list.
   */
  private static final JsonMapper<PlayModelList.PlayModel> COM_BAIDU_BAIKE_COMMON_NET_PLAYMODELLIST_PLAYMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayModelList.PlayModel.class);

  @Override
  public PlayModelList parse(j jsonParser) throws IOException {
    PlayModelList instance = new PlayModelList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // A value that fails the START_OBJECT check makes parse return null. Fields absent from the
    // input keep the new instance's defaults.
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
  public void parseField(PlayModelList instance, String fieldName, j jsonParser) throws IOException {
    if ("expTime".equals(fieldName)) {
      instance.expTime = jsonParser.S();
    } else if ("list".equals(fieldName)) {
      // Any value that is not an array sets list to null. Null results from the element mapper are
      // still appended to the list.
      if (jsonParser.o() == n.START_ARRAY) {
        ArrayList<PlayModelList.PlayModel> collection1 = new ArrayList<PlayModelList.PlayModel>();
        while (jsonParser.h() != n.END_ARRAY) {
          PlayModelList.PlayModel mapped = COM_BAIDU_BAIKE_COMMON_NET_PLAYMODELLIST_PLAYMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped);
        }
        instance.list = collection1;
      } else { instance.list = null; }
    }
  }

  @Override
  public void serialize(PlayModelList object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // expTime is written even if it was never assigned, so an unset instance emits its default
    // value.
    jsonGenerator.a("expTime", object.expTime);
    List<PlayModelList.PlayModel> lslist = object.list;
    // A null list leaves the "list" key out entirely, and null items inside a non-null list are
    // skipped.
    if (lslist != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      for (PlayModelList.PlayModel lslistItem : lslist) {
        if (lslistItem != null) {
          COM_BAIDU_BAIKE_COMMON_NET_PLAYMODELLIST_PLAYMODEL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
