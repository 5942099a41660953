/*
 * Maps HomeModel to and from JSON using six array keys: banner, channels, list, seconds, topics
 * and users. Each array goes through the mapper for its element type. After the last key is read,
 * parse calls onParseComplete, so HomeModel can rebuild list from the five section arrays before
 * the object is returned. serialize writes only the arrays that are non-null, each as a key
 * followed by nested objects, in the same order parseField tests them.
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

public final class HomeModel$$JsonObjectMapper extends JsonMapper<HomeModel> {
    /**
     * Each of these element mappers is fetched once and serves exactly one array key, both for
     * parsing and for writing.
     */
    private static final JsonMapper<BannerModel> COM_BAIDU_BAIKE_COMMON_NET_BANNERMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BannerModel.class);
    private static final JsonMapper<HomeBaseModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEBASEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeBaseModel.class);
    private static final JsonMapper<HomeGuideModel.GuideModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEGUIDEMODEL_GUIDEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeGuideModel.GuideModel.class);
    private static final JsonMapper<HomeHotModel.HotModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEHOTMODEL_HOTMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeHotModel.HotModel.class);
    private static final JsonMapper<SectionItem> COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SectionItem.class);
    private static final JsonMapper<HomeUserModel.UserModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEUSERMODEL_USERMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeUserModel.UserModel.class);

    @Override
    public HomeModel parse(JsonParser jsonParser) throws IOException {
        HomeModel instance = new HomeModel();
        // Advances a parser that has not started yet, so the object check below sees a real token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object input returns null and never reaches onParseComplete.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any unread nested value under an unknown key, so the loop resumes on the next
            // field name.
            jsonParser.skipChildren();
        }
        // This call must come after the loop, because onParseComplete looks at all five section
        // lists together. If it ran before every key had been read, it would build list from
        // partial data.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(HomeModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("banner".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<BannerModel> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A banner element that is not an object is added as null. It still makes the
                    // list non-empty, so a banner array of one null counts as content in
                    // onParseComplete.
                    list.add(COM_BAIDU_BAIKE_COMMON_NET_BANNERMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.banner = list;
                return;
            }
            // A JSON null or scalar under this key sets the field to null. onParseComplete later
            // turns a null section into an empty list when any other section has entries.
            instance.banner = null;
        } else if ("channels".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<HomeGuideModel.GuideModel> list2 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list2.add(COM_BAIDU_BAIKE_COMMON_NET_HOMEGUIDEMODEL_GUIDEMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.channels = list2;
                return;
            }
            instance.channels = null;
        } else if ("list".equals(fieldName)) {
            // Whatever is parsed here is discarded, because onParseComplete assigns a new list
            // once all keys are read.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<HomeBaseModel> list3 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list3.add(COM_BAIDU_BAIKE_COMMON_NET_HOMEBASEMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.list = list3;
                return;
            }
            instance.list = null;
        } else if ("seconds".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<SectionItem> list4 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list4.add(COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.seconds = list4;
                return;
            }
            instance.seconds = null;
        } else if ("topics".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<HomeHotModel.HotModel> list5 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list5.add(COM_BAIDU_BAIKE_COMMON_NET_HOMEHOTMODEL_HOTMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.topics = list5;
                return;
            }
            instance.topics = null;
        } else if ("users".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<HomeUserModel.UserModel> list6 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list6.add(COM_BAIDU_BAIKE_COMMON_NET_HOMEUSERMODEL_USERMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.users = list6;
                return;
            }
            // A key matching none of the six names falls through and is ignored.
            instance.users = null;
        }
    }

    @Override
    public void serialize(HomeModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these keys into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<BannerModel> lbanner = object.banner;
        if (lbanner != null) {
            jsonGenerator.writeFieldName("banner");
            jsonGenerator.writeStartArray();
            for (BannerModel lbannerItem : lbanner) {
                // Null elements are skipped, so the written array can be shorter than the list.
                if (lbannerItem != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_BANNERMODEL__JSONOBJECTMAPPER.serialize(lbannerItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<HomeGuideModel.GuideModel> lchannels = object.channels;
        if (lchannels != null) {
            jsonGenerator.writeFieldName("channels");
            jsonGenerator.writeStartArray();
            for (HomeGuideModel.GuideModel lchannelsItem : lchannels) {
                if (lchannelsItem != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_HOMEGUIDEMODEL_GUIDEMODEL__JSONOBJECTMAPPER.serialize(lchannelsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // After a parse, list holds the section wrappers built in onParseComplete. A parsed object
        // that is serialized again therefore writes those wrappers under "list" through the
        // HomeBaseModel mapper, next to the raw section arrays.
        List<HomeBaseModel> llist = object.list;
        if (llist != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (HomeBaseModel llistItem : llist) {
                if (llistItem != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_HOMEBASEMODEL__JSONOBJECTMAPPER.serialize(llistItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<SectionItem> lseconds = object.seconds;
        if (lseconds != null) {
            jsonGenerator.writeFieldName("seconds");
            jsonGenerator.writeStartArray();
            for (SectionItem lsecondsItem : lseconds) {
                if (lsecondsItem != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.serialize(lsecondsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<HomeHotModel.HotModel> ltopics = object.topics;
        if (ltopics != null) {
            jsonGenerator.writeFieldName("topics");
            jsonGenerator.writeStartArray();
            for (HomeHotModel.HotModel ltopicsItem : ltopics) {
                if (ltopicsItem != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_HOMEHOTMODEL_HOTMODEL__JSONOBJECTMAPPER.serialize(ltopicsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<HomeUserModel.UserModel> lusers = object.users;
        if (lusers != null) {
            jsonGenerator.writeFieldName("users");
            jsonGenerator.writeStartArray();
            for (HomeUserModel.UserModel lusersItem : lusers) {
                if (lusersItem != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_HOMEUSERMODEL_USERMODEL__JSONOBJECTMAPPER.serialize(lusersItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Closes the object only if this call opened it, so the braces stay balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
