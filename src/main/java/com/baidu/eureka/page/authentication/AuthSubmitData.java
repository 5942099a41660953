/*
 * Serializable data for an identity submission: the identity details plus a list of pictures.
 * LoganSquare maps these classes to JSON through the matching $$JsonObjectMapper classes. With
 * NONPRIVATE_FIELDS, each public field here is mapped under its own name.
 */
package com.baidu.eureka.page.authentication;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AuthSubmitData implements Serializable{

    public AuthIdentityMaterials identityMaterials;
    /**
     * Starts as an empty list, so a new instance serializes "pics":[]. Parsing a value that is not
     * an array sets the field to null.
     */
    public ArrayList<AuthPics> pics=new ArrayList();

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class AuthPics implements Serializable {
        /**
         * Stays 0 when the JSON omits it or gives a value that is not a number.
         */
        public int height;
        public String picId;
        public String picSrc;
        public int width;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class AuthIdentityMaterials implements Serializable{
        /**
         * These three picture slots share the AuthPics type and mapper, and each may be null.
         */
        public AuthPics backPic;
        public String cardCode;
        public String firstName;
        public AuthPics frontPic;
        public AuthPics handheldPic;
        public String lastName;
    }
}
