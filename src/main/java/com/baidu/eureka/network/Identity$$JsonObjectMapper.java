package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys are matched by exact name. Unknown keys are ignored, and a repeated key keeps its last
 * value.
 */
public final class Identity$$JsonObjectMapper extends c_2<Identity> {

  private static final c_2<Audit> COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER = d_2.b(Audit.class);

  private static final c_2<Material> COM_BAIDU_EUREKA_NETWORK_MATERIAL__JSONOBJECTMAPPER = d_2.b(Material.class);

  @Override
  public Identity parse(JsonParser jsonParser) throws IOException {
    Identity instance = new Identity();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      // Any non-object value, including JSON null, gives the caller null instead of an Identity.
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
  public void parseField(Identity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("audit".equals(fieldName)) {
      // This replaces the default Audit with whatever the nested mapper returns.
      instance.audit = COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.b((String) null);
    } else if ("identityType".equals(fieldName)) {
      // identityType is a primitive int, so it stays 0 when the key is absent.
      instance.identityType = jsonParser.M();
    } else if ("materials".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets materials to null instead of
      // keeping the empty default list.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<Material> collection1 = new ArrayList<Material>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          Material item1;
          item1 = COM_BAIDU_EUREKA_NETWORK_MATERIAL__JSONOBJECTMAPPER.parse(jsonParser);
          // Every result of the nested parse is added, so the list keeps the input's element
          // order.
          collection1.add(item1);
        }
        instance.materials = collection1;
      } else {
        instance.materials = null;
      }
    } else if ("upgradeTooltip".equals(fieldName)) {
      instance.upgradeTooltip = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(Identity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    if (object.audit != null) {
      jsonGenerator.c("audit");
      COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER.serialize(object.audit, jsonGenerator, true);
    }
    if (object.description != null) {
      jsonGenerator.a("description", object.description);
    }
    // This is written even when 0, because an int has no "unset" state.
    jsonGenerator.a("identityType", object.identityType);
    List<Material> lists1 = object.materials;
    // A null list leaves out the key, while an empty list writes []. The two cases parse back
    // differently: null versus an empty list.
    if (lists1 != null) {
      jsonGenerator.c("materials");
      jsonGenerator.t();
      for (Material lists1_ : lists1) {
        // Null elements are skipped when writing. For example, [a, null, b] is written as a
        // two-element array.
        if (lists1_ != null) {
          COM_BAIDU_EUREKA_NETWORK_MATERIAL__JSONOBJECTMAPPER.serialize(lists1_, jsonGenerator, true);
        }
      }
      jsonGenerator.q();
    }
    if (object.upgradeTooltip != null) {
      jsonGenerator.a("upgradeTooltip", object.upgradeTooltip);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
