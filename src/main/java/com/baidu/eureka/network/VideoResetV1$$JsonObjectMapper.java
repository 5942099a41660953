/*
 * Converts VideoResetV1 to and from JSON, handing each object in lemmaList to the Lemma mapper and
 * reading tailLine as a list of strings. parse iterates the object's keys, and parseField
 * dispatches on the key name, so key order in the input does not matter. serialize writes the keys
 * in alphabetical order. The three numbers are always present, while null strings and null lists
 * are left out.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoResetV1$$JsonObjectMapper extends JsonMapper<VideoResetV1> {

  /**
   * Fetched once at class load and reused for every lemmaList element in both directions.
   */
  private static final JsonMapper<Lemma> COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER = LoganSquare.mapperFor(Lemma.class);

  @Override
  public VideoResetV1 parse(JsonParser jsonParser) throws IOException {
    VideoResetV1 instance = new VideoResetV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list branch the parser rests on the closing bracket, so this skip does nothing
      // there; it matters for object values and for arrays under keys parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoResetV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entityId".equals(fieldName)) {
      // Numeric text such as "7" is parsed; anything that cannot be converted, JSON null included,
      // gives 0.
      instance.entityId = jsonParser.getValueAsInt();
    } else if ("entityType".equals(fieldName)) {
      instance.entityType = jsonParser.getValueAsString(null);
    } else if ("headLine".equals(fieldName)) {
      instance.headLine = jsonParser.getValueAsString(null);
    } else if ("lemmaList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Lemma> collection1 = new ArrayList<Lemma>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Lemma mapped1 = COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.lemmaList = collection1;
      } else {
        // A JSON null or any other non-array value sets lemmaList to null, and serialize then
        // omits the key.
        instance.lemmaList = null;
      }
    } else if ("questionStatus".equals(fieldName)) {
      instance.questionStatus = jsonParser.getValueAsInt();
    } else if ("tailLine".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Scalar elements become text, so [1, "a", true] yields ["1", "a", "true"], and a JSON
          // null element is kept as a null entry.
          String mapped2 = jsonParser.getValueAsString(null);
          collection2.add(mapped2);
        }
        instance.tailLine = collection2;
      } else {
        instance.tailLine = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("videoId".equals(fieldName)) {
      // Read as a long, so IDs beyond the int range survive; getValueAsLong gives 0 for null or
      // for values it cannot convert.
      instance.videoId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(VideoResetV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("entityId", object.entityId);

    if (object.entityType != null) {
      jsonGenerator.writeStringField("entityType", object.entityType);
    }

    if (object.headLine != null) {
      jsonGenerator.writeStringField("headLine", object.headLine);
    }

    List<Lemma> collection1 = object.lemmaList;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("lemmaList");
      jsonGenerator.writeStartArray();
      for ( Lemma element : collection1 ) {
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("questionStatus", object.questionStatus);

    List<String> collection2 = object.tailLine;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("tailLine");
      jsonGenerator.writeStartArray();
      for ( String element : collection2 ) {
        // Null entries are skipped, so a list read as ["a", null] is written back as ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    jsonGenerator.writeNumberField("videoId", object.videoId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
