/*
 * Maps HomeBannerModel to and from JSON. parseField reads banner as a list of BannerModel through
 * a shared mapper and hands any other key, such as type, to the HomeBaseModel mapper; that call
 * compiles only because HomeBannerModel extends HomeBaseModel. serialize writes the banner array
 * when it is not null, then the parent's fields into the same object.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeBannerModel$$JsonObjectMapper extends JsonMapper<HomeBannerModel> {
    /**
     * Both mappers are looked up once at class load and reused by every call.
     */
    private static final JsonMapper<HomeBaseModel> parentObjectMapper = LoganSquare.mapperFor(HomeBaseModel.class);
    private static final JsonMapper<BannerModel> COM_BAIDU_BAIKE_COMMON_NET_BANNERMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BannerModel.class);

    @Override
    public HomeBannerModel parse(JsonParser jsonParser) throws IOException {
        HomeBannerModel instance = new HomeBannerModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object value gives null instead of a model.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HomeBannerModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("banner".equals(fieldName)) {
            // Any non-array value, including a JSON null, sets banner to null. For
            // "banner":[{...},{...},{...}] the loop yields three models and stops at the closing
            // bracket.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<BannerModel> list = new ArrayList<BannerModel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object becomes a null entry.
                    list.add(COM_BAIDU_BAIKE_COMMON_NET_BANNERMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.banner = list;
            } else {
                instance.banner = null;
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(HomeBannerModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<BannerModel> lbanner = object.banner;
        if (lbanner != null) {
            jsonGenerator.writeFieldName("banner");
            jsonGenerator.writeStartArray();
            for (BannerModel item : lbanner) {
                // Null banners are skipped, so the written array can be shorter than the list.
                if (item != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_BANNERMODEL__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Runs after banner, so type follows it in the output; false stops the parent from opening
        // a second object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
