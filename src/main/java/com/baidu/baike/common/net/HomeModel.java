/*
 * Holds the home payload as parsed: five section arrays read from JSON, plus list, which is
 * derived from them afterwards. The package-private fields are still JSON keys under
 * NONPRIVATE_FIELDS.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeModel {

    List<BannerModel> banner;
    List<HomeGuideModel.GuideModel> channels;
    public List<HomeBaseModel> list;
    List<SectionItem> seconds;
    List<HomeHotModel.HotModel> topics;
    List<HomeUserModel.UserModel> users;

    /**
     * list is always replaced with a new list. When any section has an entry, list gets five
     * wrappers in a fixed order: banner, guide, selection, hot, user. Null sections are swapped
     * for empty lists first. For example, a response with only two topics yields five wrappers,
     * four of them empty. If every section is empty, list stays empty.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        list = new ArrayList<>();

        if (isNotEmpty()) {
            if (banner == null) {
                banner = new ArrayList<>();
            }
            list.add(new HomeBannerModel(banner));

            if (channels == null) {
                channels = new ArrayList<>();
            }
            list.add(new HomeGuideModel(channels));

            if (seconds == null) {
                seconds = new ArrayList<>();
            }
            list.add(new HomeSelectionModel(seconds));

            if (topics == null) {
                topics = new ArrayList<>();
            }
            list.add(new HomeHotModel(topics));

            if (users == null) {
                users = new ArrayList<>();
            }
            list.add(new HomeUserModel(users));
        }
    }

    /**
     * Returns true when any section list is non-null and has at least one element, even a null
     * one.
     */
    private boolean isNotEmpty(){
        if ( (banner!= null && banner.size()>0) ||
                (channels!= null && channels.size()>0) ||
                (seconds!= null && seconds.size()>0) ||
                (topics!= null && topics.size()>0) ||
                (users!= null && users.size()>0)
                ) {
            return true;
        }
        return false;
    }
}
