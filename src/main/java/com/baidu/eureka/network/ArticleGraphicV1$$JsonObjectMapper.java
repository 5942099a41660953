package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ArticleGraphicV1 to and from JSON. The six nested payloads each go through their own
 * mapper, held in a static final field so it is looked up once per class load.
 */
public final class ArticleGraphicV1$$JsonObjectMapper extends c_2<ArticleGraphicV1> {
    private static final c_2<LessonGraphicV1> LESSON_GRAPHIC_V1_MAPPER = d_2.b(LessonGraphicV1.class);
    private static final c_2<LessonArticleV1> LESSON_ARTICLE_V1_MAPPER = d_2.b(LessonArticleV1.class);
    private static final c_2<LessonSecondV1> LESSON_SECOND_V1_MAPPER = d_2.b(LessonSecondV1.class);
    private static final c_2<LessonHtmlV1> LESSON_HTML_V1_MAPPER = d_2.b(LessonHtmlV1.class);
    private static final c_2<LessonPdfV1> LESSON_PDF_V1_MAPPER = d_2.b(LessonPdfV1.class);
    private static final c_2<LessonAudioV1> LESSON_AUDIO_V1_MAPPER = d_2.b(LessonAudioV1.class);


    @Override
    public ArticleGraphicV1 parse(JsonParser jsonParser) throws IOException {
        ArticleGraphicV1 instance = new ArticleGraphicV1();
        if (jsonParser.m() == null) {
            jsonParser.W();
        }
        // Any value that is not a JSON object returns null rather than an empty instance, so
        // callers must check for null.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.aa();
            return null;
        }
        // Loops once per field until END_OBJECT. The field name is read before the value is handed
        // to parseField.
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String s = jsonParser.l();
            jsonParser.W();
            parseField(instance, s, jsonParser);
            jsonParser.aa();
        }
        return instance;
    }

    @Override
    public void parseField(ArticleGraphicV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance._id = jsonParser.b((String) null);
        } else if ("_subType".equals(fieldName)) {
            instance._subType = jsonParser.b((String) null);
        } else if ("_type".equals(fieldName)) {
            instance._type = jsonParser.b((String) null);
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
        // These calls and the matching ones at the end run only when writeStartAndEnd is true.
        if (writeStartAndEnd) {
            jsonGenerator.u();
        }
        String s = object._id;
        if (s != null) {
            jsonGenerator.a("_id", s);
        }
        String s2 = object._subType;
        if (s2 != null) {
            jsonGenerator.a("_subType", s2);
        }
        String s3 = object._type;
        if (s3 != null) {
            jsonGenerator.a("_type", s3);
        }
        if (object.tplLessonArticleV1 != null) {
            jsonGenerator.c("tplLessonArticleV1");
            LESSON_ARTICLE_V1_MAPPER.serialize(object.tplLessonArticleV1, jsonGenerator, true);
        }
        if (object.tplLessonAudioV1 != null) {
            jsonGenerator.c("tplLessonAudioV1");
            LESSON_AUDIO_V1_MAPPER.serialize(object.tplLessonAudioV1, jsonGenerator, true);
        }
        if (object.tplLessonGraphicV1 != null) {
            jsonGenerator.c("tplLessonGraphicV1");
            LESSON_GRAPHIC_V1_MAPPER.serialize(object.tplLessonGraphicV1, jsonGenerator, true);
        }
        if (object.tplLessonHtmlV1 != null) {
            jsonGenerator.c("tplLessonHtmlV1");
            LESSON_HTML_V1_MAPPER.serialize(object.tplLessonHtmlV1, jsonGenerator, true);
        }
        if (object.tplLessonPdfV1 != null) {
            jsonGenerator.c("tplLessonPdfV1");
            LESSON_PDF_V1_MAPPER.serialize(object.tplLessonPdfV1, jsonGenerator, true);
        }
        if (object.tplLessonSecondV1 != null) {
            jsonGenerator.c("tplLessonSecondV1");
            LESSON_SECOND_V1_MAPPER.serialize(object.tplLessonSecondV1, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.r();
        }
    }
}
