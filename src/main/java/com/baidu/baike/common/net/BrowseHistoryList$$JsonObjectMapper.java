/*
 * Maps BrowseHistoryList, the payload APIService.getBrowseHistory declares inside BaseModel, whose
 * JSON holds one key, list, an array of history records. Each record goes through the
 * BrowseHistory mapper kept in BROWSE_HISTORY_MAPPER, so this class handles only the outer object
 * and the array, using the same key-by-key object walk as the other mappers here.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * JSON mapper for {@link BrowseHistoryList}.
 */
public final class BrowseHistoryList$$JsonObjectMapper extends JsonMapper<BrowseHistoryList> {

  /**
   * Fetched once from LoganSquare at class load and reused for every record in both directions.
   */
  private static final JsonMapper<BrowseHistoryList.BrowseHistory> BROWSE_HISTORY_MAPPER = LoganSquare.mapperFor(BrowseHistoryList.BrowseHistory.class);

  @Override
  public BrowseHistoryList parse(JsonParser jsonParser) throws IOException {
    BrowseHistoryList instance = new BrowseHistoryList();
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
  public void parseField(BrowseHistoryList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A missing list key leaves the field untouched, while a present key whose value is not
      // START_ARRAY sets it to null.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<BrowseHistoryList.BrowseHistory> collection1 = new ArrayList<BrowseHistoryList.BrowseHistory>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          BrowseHistoryList.BrowseHistory item1 = BROWSE_HISTORY_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(BrowseHistoryList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    java.util.List<BrowseHistoryList.BrowseHistory> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      for (BrowseHistoryList.BrowseHistory element : lslist) {
        // Null records are dropped on output, and a null list leaves out the list key entirely
        // rather than writing an empty array.
        if (element != null) {
          BROWSE_HISTORY_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
