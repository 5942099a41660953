/*
 * Holds the fields that SearchResultList$$JsonObjectMapper reads and writes under keys of the same
 * names; totalNum is kept as a String.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SearchResultList implements Serializable {

    public boolean hasMore;

    public List<SectionItem> list;

    public String totalNum;

    public int pn;
}
