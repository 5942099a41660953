/*
 * Holds one set of beauty and face-reshaping strengths together with the preset number they came
 * from. forLevel builds one of seven fixed presets, 0 to 6, through create. parse fills the fields
 * from a JSON string, and toJson writes them back under the same key names. putToLogJson copies
 * the values into a caller's log object, with each key prefixed by "beautyLevel_".
 */
package com.baidu.ugc.capture.bean;

import android.text.TextUtils;

import com.baidu.ugc.bean.JsonBean;
import com.baidu.ugc.utils.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyLevel implements JsonBean {

    /**
     * Strength values: in the presets most stay within 0 to 1, while blurLevel reaches 4.8.
     */
    public float colorLevel;
    public float blurLevel;
    public float cheekThin;
    public float enlargeEye;
    public float redLevel;
    public float faceShapeLevel;
    public float brightEyesLevel;
    public float teethLevel;
    /** 下巴 */
    public float chinLevel;
    /** 额头 */
    public float foreheadLevel;
    /** 鼻子 */
    public float thinNoseLevel;
    /** 嘴 */
    public float mouthShape;
    /** 脸型 */
    public int faceShape;
    /** 等级 */
    public int level;


    /**
     * Returns null for any level outside 0 to 6. Arguments follow create's parameter order, so
     * preset 1, for example, has blurLevel 1.8000001f and teethLevel 0.7f. Every preset has
     * faceShapeLevel 1 and chinLevel and foreheadLevel 0.5.
     */
    public static BeautyLevel forLevel(int level) {
        BeautyLevel result;
        switch (level) {
            case 0: {
                result = create(level,
                        0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0.5f, 0.5f, 0f, 0.5f);
                break;
            }
            case 1: {
                result = create(level,
                        0.2f, 1.8000001f, 0.2f, 0.2f, 0.3f, 1f, 0.2f, 0.7f, 0.5f, 0.5f, 0.1f, 0.5f);
                break;
            }
            case 2: {
                result = create(level,
                        0.35f, 3f, 0.25f, 0.3f, 0.4f, 1f, 0.3f, 0.7f, 0.5f, 0.5f, 0.1f, 0.5f);
                break;
            }
            case 3: {
                result = create(level,
                        0.5f, 4.2f, 0.3f, 0.4f, 0.5f, 1f, 0.4f, 0.7f, 0.5f, 0.5f, 0.2f, 0.5f);
                break;
            }
            case 4: {
                result = create(level,
                        0.65f, 4.8f, 0.4f, 0.5f, 0.5f, 1f, 0.5f, 0.8f, 0.5f, 0.5f, 0.4f, 0.5f);
                break;
            }
            case 5: {
                result = create(level,
                        0.8f, 4.8f, 0.5f, 0.6f, 0.6f, 1f, 0.6f, 1f, 0.5f, 0.5f, 0.6f, 0.4f);
                break;
            }
            case 6: {
                result = create(level,
                        0.6f, 4.8f, 0.64f, 0.63f, 0.7f, 1f, 0.6f, 1f, 0.5f, 0.5f, 0.6f, 0.4f);
                break;
            }
            default:
                result = null;
                break;
        }
        return result;
    }

    @Override
    public boolean parse(String data) {
        // Null or empty input returns false and leaves the fields untouched. Otherwise every field
        // is overwritten: optDouble yields NaN and optInt yields 0 for an absent key, so missing
        // keys do not keep old values.
        if(TextUtils.isEmpty(data)) return false;
        // Only text that is not a JSON object returns false; a valid object with none of the keys
        // still returns true.
        try {
            JSONObject json = new JSONObject(data);
            level = json.optInt("level");
            colorLevel = (float) json.optDouble("beautyColorLevel");
            blurLevel = (float) json.optDouble("beautyBlurLevel");
            // This key must stay spelled exactly as toJson writes it, or a round trip loses the
            // value.
            cheekThin = (float) json.optDouble("beautyCheeckThin");
            enlargeEye = (float) json.optDouble("beautyEnlargeEye");
            redLevel = (float) json.optDouble("beautyRedLevel");
            faceShapeLevel = (float) json.optDouble("beautyFaceShapeLevel");
            brightEyesLevel = (float) json.optDouble("brightEyesLevel");
            teethLevel = (float) json.optDouble("beautyTeethLevel");
            chinLevel = (float) json.optDouble("chinLevel");
            foreheadLevel = (float) json.optDouble("foreheadLevel");
            thinNoseLevel = (float) json.optDouble("thinNoseLevel");
            mouthShape = (float) json.optDouble("mouthShape");
            faceShape = json.optInt("faceShape");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * org.json rejects NaN and infinite numbers, so such a value, e.g. one left by parse for a
     * missing key, stops writing at that key. The keys already written stay, and the partial
     * object is returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("level", level);
            json.put("beautyColorLevel", colorLevel);
            json.put("beautyBlurLevel" , blurLevel);
            json.put("beautyCheeckThin" , cheekThin);
            json.put("beautyEnlargeEye" , enlargeEye);
            json.put("beautyRedLevel" , redLevel);
            json.put("beautyFaceShapeLevel" , faceShapeLevel);
            json.put("brightEyesLevel" , brightEyesLevel);
            json.put("beautyTeethLevel" , teethLevel);
            json.put("chinLevel" , chinLevel);
            json.put("foreheadLevel" , foreheadLevel);
            json.put("thinNoseLevel" , thinNoseLevel);
            json.put("mouthShape" , mouthShape);
            json.put("faceShape" , faceShape);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sets every field except faceShape, which keeps its default of 0.
     */
    private static BeautyLevel create(int level,
                                      float colorLevel,
                                      float blurLevel,
                                      float cheekThin,
                                      float enlargeEye,
                                      float redLevel,
                                      float faceShapeLevel,
                                      float brightEyesLevel,
                                      float teethLevel,
                                      float chinLevel,
                                      float foreheadLevel,
                                      float thinNoseLevel,
                                      float mouthShape) {
        BeautyLevel beautyLevel = new BeautyLevel();
        beautyLevel.level = level;
        beautyLevel.colorLevel = colorLevel;
        beautyLevel.blurLevel = blurLevel;
        beautyLevel.cheekThin = cheekThin;
        beautyLevel.enlargeEye = enlargeEye;
        beautyLevel.redLevel = redLevel;
        beautyLevel.faceShapeLevel = faceShapeLevel;
        beautyLevel.brightEyesLevel = brightEyesLevel;
        beautyLevel.teethLevel = teethLevel;
        beautyLevel.chinLevel = chinLevel;
        beautyLevel.foreheadLevel = foreheadLevel;
        beautyLevel.thinNoseLevel = thinNoseLevel;
        beautyLevel.mouthShape = mouthShape;

        return beautyLevel;
    }

    /**
     * A null target is ignored. The values are those toJson writes, but under prefixed keys and
     * without faceShape; an exception from put is logged and ends the copy early.
     */
    public void putToLogJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            jsonObject.put("beautyLevel_level", level);
            jsonObject.put("beautyLevel_beautyColorLevel", colorLevel);
            jsonObject.put("beautyLevel_beautyBlurLevel" , blurLevel);
            jsonObject.put("beautyLevel_beautyCheeckThin" , cheekThin);
            jsonObject.put("beautyLevel_beautyEnlargeEye" , enlargeEye);
            jsonObject.put("beautyLevel_beautyRedLevel" , redLevel);
            jsonObject.put("beautyLevel_beautyFaceShapeLevel" , faceShapeLevel);
            jsonObject.put("beautyLevel_brightEyesLevel" , brightEyesLevel);
            jsonObject.put("beautyLevel_beautyTeethLevel" , teethLevel);
            jsonObject.put("beautyLevel_chinLevel" , chinLevel);
            jsonObject.put("beautyLevel_foreheadLevel" , foreheadLevel);
            jsonObject.put("beautyLevel_thinNoseLevel" , thinNoseLevel);
            jsonObject.put("beautyLevel_mouthShape" , mouthShape);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
