/*
 * Data holder read and written by ArticleGraphicV1$$JsonObjectMapper, whose JSON keys equal these
 * field names.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ArticleGraphicV1 implements Serializable {

    /**
     * Each constant equals the JSON key and field name of one of the six lesson payload fields
     * below.
     */
    public static final String SUBTYPE_TPLLESSONARTICLEV1 = "tplLessonArticleV1";//文章
    public static final String SUBTYPE_TPLLESSONAUDIOV1 = "tplLessonAudioV1";//音频
    public static final String SUBTYPE_TPLLESSONGRAPHICV1 = "tplLessonGraphicV1";//图文
    public static final String SUBTYPE_TPLLESSONHTMLV1 = "tplLessonHtmlV1";//HTML
    public static final String SUBTYPE_TPLLESSONPDFV1 = "tplLessonPdfV1";//PDF
    public static final String SUBTYPE_TPLLESSONSECONDV1 = "tplLessonSecondV1";//二级页面


    public String _id;
    @ItemViewType

    public String _subType;
    public String _type;

    /**
     * Each payload stays null when its key is missing or holds JSON null.
     */
    public LessonArticleV1 tplLessonArticleV1;
    public LessonAudioV1 tplLessonAudioV1;
    public LessonGraphicV1 tplLessonGraphicV1;
    public LessonHtmlV1 tplLessonHtmlV1;
    public LessonPdfV1 tplLessonPdfV1;
    public LessonSecondV1 tplLessonSecondV1;
}
