/*
 * Serializable holder for entity details, headline and tail text, a Lemma list and a long videoId,
 * mapped by field name; number fields default to 0 and the rest to null.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class VideoResetV1 implements Serializable {
    public int entityId;
    public String entityType;
    public String headLine;
    public List<Lemma> lemmaList;
    public int questionStatus;
    public List<String> tailLine;
    public String title;
    public long videoId;
}
