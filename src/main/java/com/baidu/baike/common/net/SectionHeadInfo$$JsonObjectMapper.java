/*
 * Maps SectionHeadInfo to and from JSON. It has several string keys, a total read with R(), and
 * tabNames, which travels as a JSON array but is held as a String[]. parse drives parseField once
 * per key. parseField gathers tabNames into a temporary list and then copies it into an array of
 * exact size, and serialize writes the array back element by element.
 */
package com.baidu.baike.common.net;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SectionHeadInfo$$JsonObjectMapper extends JsonMapper<SectionHeadInfo> {

  @Override
  public SectionHeadInfo parse(JsonParser jsonParser) throws IOException {
    SectionHeadInfo instance = new SectionHeadInfo();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // A top-level value that is not an object, such as a bare string, yields null, and the new
    // instance is discarded.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String _terminal_attribute_name = jsonParser.r();
      jsonParser.h();
      parseField(instance, _terminal_attribute_name, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(SectionHeadInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.b((String) null);
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.b((String) null);
    } else if ("shareDesc".equals(fieldName)) {
      instance.shareDesc = jsonParser.b((String) null);
    } else if ("shareImgUrl".equals(fieldName)) {
      instance.shareImgUrl = jsonParser.b((String) null);
    } else if ("shareTitle".equals(fieldName)) {
      instance.shareTitle = jsonParser.b((String) null);
    } else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.b((String) null);
    } else if ("tabNames".equals(fieldName)) {
      // A non-array value leaves tabNames null, while an empty array gives a zero-length array.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        // The element count is unknown until END_ARRAY, so elements go into a growable list first.
        List<String> list1 = new ArrayList<String>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          list1.add(jsonParser.b((String) null));
        }
        // Example: ["a","b","c"] fills list1 with three entries, so tabNames becomes a new
        // String[3], with indexes 0 to 2 copied in order.
        int list1size = list1.size();
        instance.tabNames = new String[list1size];
        for (int i = 0; i < list1size; i++) {
          instance.tabNames[i] = list1.get(i);
        }
      } else {
        instance.tabNames = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.b((String) null);
    } else if ("total".equals(fieldName)) {
      // total is read with R() and is written back below with no null check.
      instance.total = jsonParser.R();
    }
  }

  @Override
  public void serialize(SectionHeadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    if (object.desc != null) {
      jsonGenerator.a("desc", object.desc);
    }

    if (object.imgUrl != null) {
      jsonGenerator.a("imgUrl", object.imgUrl);
    }

    if (object.shareDesc != null) {
      jsonGenerator.a("shareDesc", object.shareDesc);
    }

    if (object.shareImgUrl != null) {
      jsonGenerator.a("shareImgUrl", object.shareImgUrl);
    }

    if (object.shareTitle != null) {
      jsonGenerator.a("shareTitle", object.shareTitle);
    }

    if (object.shareUrl != null) {
      jsonGenerator.a("shareUrl", object.shareUrl);
    }

    String[] ltabNames = object.tabNames;
    if (ltabNames != null) {
       jsonGenerator.a("tabNames");
       jsonGenerator.o();
       for (String ltabNamesItem : ltabNames) {
         // Null array slots are skipped, so {"x", null, "y"} is written as a two-element array and
         // reads back as a String[2].
         if (ltabNamesItem != null) {
           jsonGenerator.b(ltabNamesItem);
         }
       }
       // The key and array are written even for a zero-length array, so an empty tabNames survives
       // a round trip as empty rather than null.
       jsonGenerator.p();
    }

    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }

    jsonGenerator.a("total", object.total);

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
