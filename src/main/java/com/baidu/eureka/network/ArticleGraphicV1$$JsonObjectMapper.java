/*
 * Converts ArticleGraphicV1 to and from a JSON object with Jackson streaming calls. parse walks
 * the object's keys and hands each one to parseField, which sets the three strings directly and
 * sends each of the six lesson payloads to the mapper for its own type. serialize writes every
 * non-null field back in a fixed order. The nested mappers are looked up once and shared by all
 * calls.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ArticleGraphicV1$$JsonObjectMapper extends JsonMapper<ArticleGraphicV1> {
    private static final JsonMapper<LessonGraphicV1> LESSON_GRAPHIC_V1_MAPPER = LoganSquare.mapperFor(LessonGraphicV1.class);
    private static final JsonMapper<LessonArticleV1> LESSON_ARTICLE_V1_MAPPER = LoganSquare.mapperFor(LessonArticleV1.class);
    private static final JsonMapper<LessonSecondV1> LESSON_SECOND_V1_MAPPER = LoganSquare.mapperFor(LessonSecondV1.class);
    private static final JsonMapper<LessonHtmlV1> LESSON_HTML_V1_MAPPER = LoganSquare.mapperFor(LessonHtmlV1.class);
    private static final JsonMapper<LessonPdfV1> LESSON_PDF_V1_MAPPER = LoganSquare.mapperFor(LessonPdfV1.class);
    private static final JsonMapper<LessonAudioV1> LESSON_AUDIO_V1_MAPPER = LoganSquare.mapperFor(LessonAudioV1.class);


    @Override
    public ArticleGraphicV1 parse(JsonParser jsonParser) throws IOException {
        ArticleGraphicV1 instance = new ArticleGraphicV1();
        // A parser fresh off the input has no current token, so one step reaches the first one. A
        // parser already placed on a value by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as JSON null, gives null. skipChildren steps past an array
        // value so an enclosing parser stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key, steps to its value and lets parseField consume it. skipChildren
        // then skips an object or array left unread, such as one under an unknown key. A nested
        // payload parsed by its mapper leaves the parser on its closing brace, where skipChildren
        // does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String s = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, s, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ArticleGraphicV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys match case-sensitively, unknown keys change nothing, and a repeated key overwrites
        // the earlier value. A payload given as JSON null is set to null, since its mapper returns
        // null for non-objects.
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsString(null);
        } else if ("_subType".equals(fieldName)) {
            instance._subType = jsonParser.getValueAsString(null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.getValueAsString(null);
        } else if ("tplLessonArticleV1".equals(fieldName)) {
            instance.tplLessonArticleV1 = LESSON_ARTICLE_V1_MAPPER.parse(jsonParser);
        } else if ("tplLessonAudioV1".equals(fieldName)) {
            instance.tplLessonAudioV1 = LESSON_AUDIO_V1_MAPPER.parse(jsonParser);
        } else if ("tplLessonGraphicV1".equals(fieldName)) {
            instance.tplLessonGraphicV1 = LESSON_GRAPHIC_V1_MAPPER.parse(jsonParser);
        } else if ("tplLessonHtmlV1".equals(fieldName)) {
            instance.tplLessonHtmlV1 = LESSON_HTML_V1_MAPPER.parse(jsonParser);
        } else if ("tplLessonPdfV1".equals(fieldName)) {
            instance.tplLessonPdfV1 = LESSON_PDF_V1_MAPPER.parse(jsonParser);
        } else if ("tplLessonSecondV1".equals(fieldName)) {
            instance.tplLessonSecondV1 = LESSON_SECOND_V1_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ArticleGraphicV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller add these keys to an object it opened itself and will close
        // itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String s = object._id;
        if (s != null) {
            jsonGenerator.writeStringField("_id", s);
        }
        String s2 = object._subType;
        if (s2 != null) {
            jsonGenerator.writeStringField("_subType", s2);
        }
        String s3 = object._type;
        if (s3 != null) {
            jsonGenerator.writeStringField("_type", s3);
        }
        // Null fields are left out rather than written as JSON null. Each nested payload passes
        // true so it gets its own braces.
        if (object.tplLessonArticleV1 != null) {
            jsonGenerator.writeFieldName("tplLessonArticleV1");
            LESSON_ARTICLE_V1_MAPPER.serialize(object.tplLessonArticleV1, jsonGenerator, true);
        }
        if (object.tplLessonAudioV1 != null) {
            jsonGenerator.writeFieldName("tplLessonAudioV1");
            LESSON_AUDIO_V1_MAPPER.serialize(object.tplLessonAudioV1, jsonGenerator, true);
        }
        if (object.tplLessonGraphicV1 != null) {
            jsonGenerator.writeFieldName("tplLessonGraphicV1");
            LESSON_GRAPHIC_V1_MAPPER.serialize(object.tplLessonGraphicV1, jsonGenerator, true);
        }
        if (object.tplLessonHtmlV1 != null) {
            jsonGenerator.writeFieldName("tplLessonHtmlV1");
            LESSON_HTML_V1_MAPPER.serialize(object.tplLessonHtmlV1, jsonGenerator, true);
        }
        if (object.tplLessonPdfV1 != null) {
            jsonGenerator.writeFieldName("tplLessonPdfV1");
            LESSON_PDF_V1_MAPPER.serialize(object.tplLessonPdfV1, jsonGenerator, true);
        }
        if (object.tplLessonSecondV1 != null) {
            jsonGenerator.writeFieldName("tplLessonSecondV1");
            LESSON_SECOND_V1_MAPPER.serialize(object.tplLessonSecondV1, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
