/*
 * Identity record that LoganSquare maps through its non-private fields.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Identity implements Serializable {
    public String _id;
    public String _type;
    /**
     * Non-null defaults mean a freshly built instance has an Audit and an empty list. Parsing can
     * still set either one to null.
     */
    public Audit audit = new Audit();
    public String description;
    public int identityType;
    public List<Material> materials = new ArrayList<>();
    public String upgradeTooltip;
}
