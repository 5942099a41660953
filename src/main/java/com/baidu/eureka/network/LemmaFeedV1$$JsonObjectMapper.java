package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LemmaFeedV1$$JsonObjectMapper extends c_2<LemmaFeedV1> {
  /**
   * One element mapper serves both activityList and list.
   */
  private static final c_2<QuestionItemV1> questionItemMapper = d_2.b(QuestionItemV1.class);
  public LemmaFeedV1 parse(JsonParser jsonParser) throws IOException {
    LemmaFeedV1 instance = new LemmaFeedV1();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      return null;
    }
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.aa();
    }
    return instance;
  }

  public void parseField(LemmaFeedV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityList".equals(fieldName)) {
      // A value that is not an array, JSON null included, sets the field to null rather than to an
      // empty list.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<QuestionItemV1> collection1 = new ArrayList<QuestionItemV1>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          // Whatever the element mapper returns, null included, is added, so the parsed list can
          // contain null entries.
          collection1.add(questionItemMapper.parse(jsonParser));
        }
        instance.activityList = collection1;
      } else {
        instance.activityList = null;
      }
    } else if ("base".equals(fieldName)) {
      instance.base = jsonParser.b((String) null);
    } else if ("hasMore".equals(fieldName)) {
      instance.hasMore = jsonParser.M();
    } else if ("list".equals(fieldName)) {
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<QuestionItemV1> collection1 = new ArrayList<QuestionItemV1>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          collection1.add(questionItemMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  public void serialize(LemmaFeedV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    // An empty list still writes "activityList": [], whereas a null list writes no key at all.
    List<QuestionItemV1> collection1 = object.activityList;
    if (collection1 != null) {
      jsonGenerator.c("activityList");
      jsonGenerator.t();
      // Null elements are skipped, so a list with nulls serializes shorter than it is. For
      // example, three entries with one null write two objects.
      for (QuestionItemV1 element1 : collection1) {
        if (element1 != null) {
          questionItemMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.q();
    }
    if (object.base != null) {
      jsonGenerator.a("base", object.base);
    }
    // hasMore is always written, including 0.
    jsonGenerator.a("hasMore", object.hasMore);
    List<QuestionItemV1> collection2 = object.list;
    if (collection2 != null) {
      jsonGenerator.c("list");
      jsonGenerator.t();
      for (QuestionItemV1 element1 : collection2) {
        if (element1 != null) {
          questionItemMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.q();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
