/*
 * Holds one page of ArticleGraphicV1 items; each non-private field becomes a JSON key for the
 * paired mapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PersonalArticleGraphicV1 implements Serializable {
    public int hasMore;
    public String base;
    public List<ArticleGraphicV1> list;

}
