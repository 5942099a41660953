/*
 * Reads and writes CardLessonBean as a JSON object with Jackson's streaming API for LoganSquare.
 * parse walks the object field by field and hands each value to parseField, which assigns it to
 * the matching public field and calls the shared LemmaBean mapper for each lemmaList element.
 * serialize writes the fields back, nested lemmas included. parse needs the parser to sit on the
 * object's start token or before any token, and on success leaves it on the closing END_OBJECT.
 */
package com.baidu.eureka.page.profile.lesson;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardLessonBean$$JsonObjectMapper extends JsonMapper<CardLessonBean> {

    /**
     * Looked up once when this class loads and shared by parse and serialize for every lemma.
     */
    private static final JsonMapper<LemmaBean> LEMMA_BEAN_MAPPER = LoganSquare.mapperFor(LemmaBean.class);

    @Override
    public CardLessonBean parse(JsonParser jsonParser) throws IOException {
    	CardLessonBean instance = new CardLessonBean();
        // A fresh parser has no current token yet, so it is advanced once to reach the object's
        // opening token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // parsed as null instead of a bean.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // On each pass, nextToken lands on a field name and the second nextToken moves to its
        // value, which parseField reads. skipChildren then skips whatever of an object or array
        // value parseField left unread, such as an unknown field's nested object. After a fully
        // read array or lemma the parser already sits on its end token, so skipChildren does
        // nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CardLessonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("contentTags".equals(fieldName)) {
            // A missing field keeps the bean's initial empty list, but a present non-array value
            // such as null replaces it with null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> tags = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // JSON null elements are kept as null entries.
                    String tag = jsonParser.getValueAsString(null);
                    tags.add(tag);
                }
                instance.contentTags = tags;
            } else {
                instance.contentTags = null;
            }
        } else if ("copyright".equals(fieldName)) {
            // getValueAsInt returns 0 when the value cannot be read as a number.
            instance.copyright = jsonParser.getValueAsInt();
        } else if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("horizontalSrc".equals(fieldName)) {
            instance.horizontalSrc = jsonParser.getValueAsString(null);
        } else if ("lemmaList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LemmaBean> lemmas = new ArrayList<LemmaBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The parser is on the element's first token; a non-object element yields a
                    // null entry.
                    LemmaBean lemma = LEMMA_BEAN_MAPPER.parse(jsonParser);
                    lemmas.add(lemma);
                }
                instance.lemmaList = lemmas;
            } else {
                instance.lemmaList = null;
            }
        } else if ("lessonId".equals(fieldName)) {
            instance.lessonId = jsonParser.getValueAsInt();
        } else if ("mediaId".equals(fieldName)) {
            instance.mediaId = jsonParser.getValueAsString(null);
        } else if ("squareSrc".equals(fieldName)) {
            instance.squareSrc = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("verticalSrc".equals(fieldName)) {
            instance.verticalSrc = jsonParser.getValueAsString(null);
        } else if ("videoId".equals(fieldName)) {
            instance.videoId = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(CardLessonBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the fields are written, into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<String> contentTags = instance.contentTags;
        // Null strings and lists are left out entirely, and null list elements are dropped, so
        // tags ["a", null] are written as ["a"].
        if (contentTags != null) {
            jsonGenerator.writeFieldName("contentTags");
            jsonGenerator.writeStartArray();
            for (String tag: contentTags) {
                if (tag != null) {
                    jsonGenerator.writeString(tag);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Primitive fields are always written, as 0 when never set.
        jsonGenerator.writeNumberField("copyright", instance.copyright);
        String desc = instance.desc;
        if (desc != null) {
            jsonGenerator.writeStringField("desc", desc);
        }
        String horizontalSrc = instance.horizontalSrc;
        if (horizontalSrc != null) {
            jsonGenerator.writeStringField("horizontalSrc", horizontalSrc);
        }
        List<LemmaBean> lemmaList = instance.lemmaList;
        if (lemmaList != null) {
            jsonGenerator.writeFieldName("lemmaList");
            jsonGenerator.writeStartArray();
            for (LemmaBean lemma: lemmaList) {
                if (lemma != null) {
                    LEMMA_BEAN_MAPPER.serialize(lemma, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("lessonId", instance.lessonId);
        String mediaId = instance.mediaId;
        if (mediaId != null) {
            jsonGenerator.writeStringField("mediaId", mediaId);
        }
        String squareSrc = instance.squareSrc;
        if (squareSrc != null) {
            jsonGenerator.writeStringField("squareSrc", squareSrc);
        }
        String title = instance.title;
        if (title != null) {
            jsonGenerator.writeStringField("title", title);
        }
        String verticalSrc = instance.verticalSrc;
        if (verticalSrc != null) {
            jsonGenerator.writeStringField("verticalSrc", verticalSrc);
        }
        jsonGenerator.writeNumberField("videoId", instance.videoId);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
