package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes AuthStatusV1 by fixed key names. Keys not listed in parseField are ignored.
 */
public final class AuthStatusV1$$JsonObjectMapper extends c_2<AuthStatusV1> {
  public AuthStatusV1 parse(JsonParser jsonParser) throws IOException {
     AuthStatusV1 instance = new AuthStatusV1();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    // If the first token isn't START_OBJECT, the result is null rather than an empty instance.
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      return null;
    }
    // Each pass handles one key. A repeated key overwrites the earlier value.
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.aa();
    }
    return instance;
  }

  public void parseField(AuthStatusV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.b((String) null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.b((String) null);
    } else if ("result".equals(fieldName)) {
      instance.result = jsonParser.b((String) null);
    } else if ("resultDesc".equals(fieldName)) {
      instance.resultDesc = jsonParser.b((String) null);
    }
  }

  /**
   * Null fields are left out, so they stay null after a round trip. With writeStartAndEnd false,
   * the fields go into an object the caller has already opened.
   */
  public void serialize(AuthStatusV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object.desc != null) {
      jsonGenerator.a("desc", object.desc);
    }
    if (object.reason != null) {
      jsonGenerator.a("reason", object.reason);
    }
    if (object.result != null) {
      jsonGenerator.a("result", object.result);
    }
    if (object.resultDesc != null) {
      jsonGenerator.a("resultDesc", object.resultDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
