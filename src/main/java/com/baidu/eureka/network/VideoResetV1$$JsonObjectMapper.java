package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoResetV1$$JsonObjectMapper extends c_2<VideoResetV1> {

  /**
   * Resolved once at class load and used for each lemmaList element in both directions.
   */
  private static final c_2<Lemma> COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER = d_2.b(Lemma.class);

  @Override
  public VideoResetV1 parse(JsonParser jsonParser) throws IOException {
    VideoResetV1 instance = new VideoResetV1();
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

  @Override
  public void parseField(VideoResetV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entityId".equals(fieldName)) {
      instance.entityId = jsonParser.M();
    } else if ("entityType".equals(fieldName)) {
      instance.entityType = jsonParser.b((String) null);
    } else if ("headLine".equals(fieldName)) {
      instance.headLine = jsonParser.b((String) null);
    } else if ("lemmaList".equals(fieldName)) {
      // A non-array value leaves lemmaList null, not empty; an empty array gives an empty list.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<Lemma> collection1 = new ArrayList<Lemma>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          Lemma mapped1 = COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.lemmaList = collection1;
      } else {
        instance.lemmaList = null;
      }
    } else if ("questionStatus".equals(fieldName)) {
      instance.questionStatus = jsonParser.M();
    } else if ("tailLine".equals(fieldName)) {
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          // JSON null elements are kept as null entries in tailLine.
          String mapped2 = jsonParser.b((String) null);
          collection2.add(mapped2);
        }
        instance.tailLine = collection2;
      } else {
        instance.tailLine = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.b((String) null);
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.N();
    }
  }

  @Override
  public void serialize(VideoResetV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }

    // The int and long fields are always written, even when 0; strings and lists are omitted when
    // null.
    jsonGenerator.a("entityId", object.entityId);

    if (object.entityType != null) {
      jsonGenerator.a("entityType", object.entityType);
    }

    if (object.headLine != null) {
      jsonGenerator.a("headLine", object.headLine);
    }

    List<Lemma> collection1 = object.lemmaList;
    if (collection1 != null) {
      jsonGenerator.c("lemmaList");
      jsonGenerator.t();
      for ( Lemma element : collection1 ) {
        // Null lemmas are skipped, so the written array can be shorter than lemmaList.
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.q();
    }

    jsonGenerator.a("questionStatus", object.questionStatus);

    List<String> collection2 = object.tailLine;
    if (collection2 != null) {
      jsonGenerator.c("tailLine");
      jsonGenerator.t();
      for ( String element : collection2 ) {
        // Null strings are skipped, so the written array can be shorter than tailLine.
        if (element != null) {
          jsonGenerator.j(element);
        }
      }
      jsonGenerator.q();
    }

    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }

    jsonGenerator.a("videoId", object.videoId);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
