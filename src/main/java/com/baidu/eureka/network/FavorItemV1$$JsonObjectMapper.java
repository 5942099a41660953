/*
 * Converts FavorItemV1 objects to and from JSON using LoganSquare on top of Jackson's streaming
 * parser and generator. parse reads one JSON object key by key and passes each value to
 * parseField. parseField fills the three string fields itself and hands the three nested template
 * objects to the mapper for each type. serialize writes the same keys back and leaves out null
 * fields. The nested mappers are looked up once, when the class loads, and every call shares them.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavorItemV1$$JsonObjectMapper extends JsonMapper<FavorItemV1> {

  /**
   * Fetched from LoganSquare's registry when this class initializes, so parse and serialize do no
   * lookup per call.
   */
  private static final JsonMapper<LemmaQuestionV1> COM_BAIDU_EUREKA_NETWORK_LEMMAQUESTIONV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(LemmaQuestionV1.class);

  private static final JsonMapper<ActivityV1> COM_BAIDU_EUREKA_NETWORK_ACTIVITYV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityV1.class);

  private static final JsonMapper<FanQuestionV1> COM_BAIDU_EUREKA_NETWORK_FANQUESTIONV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(FanQuestionV1.class);

  @Override
  public FavorItemV1 parse(JsonParser jsonParser) throws IOException {
    FavorItemV1 instance = new FavorItemV1();
    // A parser that has not been advanced yet has no current token, so the first token is read
    // here before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value that is not an object yields null, such as JSON null, a number or an array.
      // skipChildren steps past an array's contents so the caller's stream stays aligned, and for
      // a scalar it does nothing.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token onto the value, which is where parseField expects the
      // parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored a key whose value is an object or array, this skips the whole
      // subtree so the next nextToken lands on the next key. After a nested mapper has consumed
      // its object, the current token is END_OBJECT and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavorItemV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, an object or an array, and gives the text
      // of other scalars, so 5 becomes "5".
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_subType".equals(fieldName)) {
      instance._subType = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("tplActivityV1".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so "tplActivityV1": null
      // leaves this field null.
      instance.tplActivityV1 = COM_BAIDU_EUREKA_NETWORK_ACTIVITYV1__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tplFanQuestionV1".equals(fieldName)) {
      instance.tplFanQuestionV1 = COM_BAIDU_EUREKA_NETWORK_FANQUESTIONV1__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tplLemmaQuestionV1".equals(fieldName)) {
      instance.tplLemmaQuestionV1 = COM_BAIDU_EUREKA_NETWORK_LEMMAQUESTIONV1__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FavorItemV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, a caller can write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null; parsing the output again leaves
    // them null either way.
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._subType != null) {
      jsonGenerator.writeStringField("_subType", object._subType);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.tplActivityV1 != null) {
      jsonGenerator.writeFieldName("tplActivityV1");
      // True because the nested value needs its own braces under the field name written just
      // above.
      COM_BAIDU_EUREKA_NETWORK_ACTIVITYV1__JSONOBJECTMAPPER.serialize(object.tplActivityV1, jsonGenerator, true);
    }
    if (object.tplFanQuestionV1 != null) {
      jsonGenerator.writeFieldName("tplFanQuestionV1");
      COM_BAIDU_EUREKA_NETWORK_FANQUESTIONV1__JSONOBJECTMAPPER.serialize(object.tplFanQuestionV1, jsonGenerator, true);
    }
    if (object.tplLemmaQuestionV1 != null) {
      jsonGenerator.writeFieldName("tplLemmaQuestionV1");
      COM_BAIDU_EUREKA_NETWORK_LEMMAQUESTIONV1__JSONOBJECTMAPPER.serialize(object.tplLemmaQuestionV1, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
