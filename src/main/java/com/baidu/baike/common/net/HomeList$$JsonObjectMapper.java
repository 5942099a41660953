/*
 * Converts HomeList to and from JSON over a stream of Jackson tokens. parse reads one key at a
 * time and hands each value to parseField, which sets hasMore and passes every element of the
 * "list" array to the shared HomeModel mapper. serialize writes both keys back and nests each item
 * through that same mapper. Keys it does not know are skipped.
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

public final class HomeList$$JsonObjectMapper extends JsonMapper<HomeList> {
    /**
     * Looked up once and reused for every list element, both when parsing and when writing.
     */
    private static final JsonMapper<HomeList.HomeModel> COM_BAIDU_BAIKE_COMMON_NET_HOMELIST_HOMEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeList.HomeModel.class);

    @Override
    public HomeList parse(JsonParser jsonParser) throws IOException {
        HomeList instance = new HomeList();
        // A fresh parser has no current token yet, so it must advance once before the START_OBJECT
        // check. A parser already positioned by an enclosing mapper is left as it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a JSON null, yields null rather than an empty
        // HomeList.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value that parseField left unread, such as an object under an
            // unknown key, so the next nextToken lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HomeList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("hasMore".equals(fieldName)) {
            instance.hasMore = jsonParser.getValueAsBoolean();
        } else if ("list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<HomeList.HomeModel> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object parses to null and is still added to the
                    // list.
                    list.add(COM_BAIDU_BAIKE_COMMON_NET_HOMELIST_HOMEMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.list = list;
                return;
            }
            // A null or scalar under "list" leaves the field null instead of an empty list.
            instance.list = null;
        }
    }

    @Override
    public void serialize(HomeList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // hasMore is always written, as false when unset, while a null list leaves out the "list"
        // key.
        jsonGenerator.writeBooleanField("hasMore", object.hasMore);
        List<HomeList.HomeModel> lslist = object.list;
        if (lslist != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (HomeList.HomeModel lslistItem : lslist) {
                // Null items are dropped, so a list of three items with one null writes two
                // objects.
                if (lslistItem != null) {
                    COM_BAIDU_BAIKE_COMMON_NET_HOMELIST_HOMEMODEL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
