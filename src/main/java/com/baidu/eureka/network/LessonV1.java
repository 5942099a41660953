/*
 * Holds one lesson entry whose content sits in one of seven typed fields, mapped by LoganSquare to
 * JSON keys named like the fields.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonV1 implements Serializable {
    /**
     * Each constant's text equals one tpl field's name and the JSON key the mapper uses for it.
     */
    public static final String SUBTYPE_TPLLESSONARTICLEV1 = "tplLessonArticleV1";
    public static final String SUBTYPE_TPLLESSONAUDIOV1 = "tplLessonAudioV1";
    public static final String SUBTYPE_TPLLESSONGRAPHICV1 = "tplLessonGraphicV1";
    public static final String SUBTYPE_TPLLESSONHTMLV1 = "tplLessonHtmlV1";
    public static final String SUBTYPE_TPLLESSONPDFV1 = "tplLessonPdfV1";
    public static final String SUBTYPE_TPLLESSONSECONDV1 = "tplLessonSecondV1";
    public static final String SUBTYPE_TPLLESSONVIDEOV1 = "tplLessonVideoV1";
    public String _id;
    /**
     * Copied as is from JSON; the mapper never checks it against the constants.
     */
    @ItemViewType
    public String _subType;
    public String _type;
    public LessonArticleV1 tplLessonArticleV1;
    public LessonAudioV1 tplLessonAudioV1;
    public LessonGraphicV1 tplLessonGraphicV1;
    public LessonHtmlV1 tplLessonHtmlV1;
    public LessonPdfV1 tplLessonPdfV1;
    public LessonSecondV1 tplLessonSecondV1;
    public LessonVideoV1 tplLessonVideoV1;
}
