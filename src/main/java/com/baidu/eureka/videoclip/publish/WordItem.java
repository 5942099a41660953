/*
 * Holds one search entry (lemma id, title, description, source type and a fixed flag) and converts
 * it to and from JSON and a Parcel. The type decides which source label and icon resource the UI
 * shows. itemViewType selects the list provider that renders the entry.
 */
package com.baidu.eureka.videoclip.publish;

import android.os.Parcel;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.baidu.eureka.network.ItemViewType;
import com.baidu.eureka.videoclip.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WordItem implements Serializable {

    public static final String WORD_ITEM = "WORD_ITEM";

    public static final String TYPE_WORD_ITEM = "type_word_item";
    public static final String TYPE_HINT_ITEM = "type_hint_item";

    public static final int TYPE_SEARCH = 0;
    public static final int TYPE_LEMMA = 1;

    private long lemmaId;
    private String title;
    private String description;
    private String enclosedDescription;
    private int type;
    private boolean fixed = false;

    @ItemViewType
    public String itemViewType = TYPE_WORD_ITEM;

    public WordItem(long lemmaId, String title, String description, int type) {
        this.lemmaId = lemmaId;
        this.title = title;
        this.description = description;
        // Built once here, so it does not follow later changes; for example "actor" becomes
        // "(actor)", and a null description becomes "(null)".
        this.enclosedDescription = String.format("(%s)", description);
        this.type = type;
    }

    public WordItem(long lemmaId, String title, String description, int type, boolean fixed) {
        this(lemmaId, title, description, type);
        this.fixed = fixed;
    }

    /**
     * lemmaId is optional and defaults to 0, while title, description, type and fixed are
     * required; a missing one throws JSONException.
     */
    public WordItem(JSONObject jsonObject) throws JSONException {
        this(jsonObject.optLong("lemmaId"),
                jsonObject.getString("title"),
                jsonObject.getString("description"),
                jsonObject.getInt("type"),
                jsonObject.getBoolean("fixed"));
    }

    public String getDescription() {
        return description;
    }

    public String getEnclosedDescription() {
        return enclosedDescription;
    }

    public @StringRes
    int getFromResId() {
        // Any type other than TYPE_LEMMA, not just TYPE_SEARCH, maps to the search label.
        return type == TYPE_LEMMA ? R.string.baidu_baike : R.string.baidu_search;
    }

    public @DrawableRes
    int getIconResId() {
        return type == TYPE_LEMMA ? R.drawable.baike : R.drawable.baidu;
    }

    /**
     * The default goes the other way from getIconResId: a type of 2 gets the baike icon here but
     * the baidu icon there.
     */
    public @DrawableRes
    int getIconType() {
        if (type == TYPE_SEARCH) {
            return R.drawable.baidu;
        }

        return R.drawable.baike;
    }

    public long getLemmaId() {
        return lemmaId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * Writes exactly the five keys the JSON constructor reads, so an entry survives a round trip;
     * enclosedDescription is rebuilt from description.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("lemmaId", getLemmaId());
        jsonObject.put("title", getTitle());
        jsonObject.put("description", getDescription());
        jsonObject.put("type", getType());
        jsonObject.put("fixed", isFixed());
        return jsonObject;
    }

    /**
     * Reads in a fixed order: long, two strings, int, then a byte where any nonzero value means
     * fixed; unlike the other constructors, it does not set enclosedDescription.
     */
    protected WordItem(Parcel parcel) {
        lemmaId = parcel.readLong();
        title = parcel.readString();
        description = parcel.readString();
        type = parcel.readInt();
        fixed = parcel.readByte() != 0;
    }
}
