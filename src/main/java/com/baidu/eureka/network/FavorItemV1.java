/*
 * Data holder that LoganSquare maps through each non-private field, with one nested object per
 * template kind. Serializable, so instances can travel as Java-serialized values.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FavorItemV1 implements Serializable {
    // subType 对应的 field 名称
    public static final String SUBTYPE_TPLLEMMAQUESTIONV1 = "tplLemmaQuestionV1";
    public static final String SUBTYPE_TPLACTIVITYV1 = "tplActivityV1";
    public static final String SUBTYPE_TPLFANQUESTIONV1 = "tplFanQuestionV1";

    public String _type;
    public String _id;

    /**
     * ItemViewType is kept at run time, so code can find this field by reflection.
     */
    @ItemViewType
    public String _subType;


    public LemmaQuestionV1 tplLemmaQuestionV1;
    public ActivityV1 tplActivityV1;
    public FanQuestionV1 tplFanQuestionV1;

}
