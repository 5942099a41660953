/*
 * Capture draft bean that is read from the draft table through fromCursor and sent between
 * processes as JSON through toJson and parse. The cursor columns and the JSON keys use the same
 * names, so a new field needs a matching entry in all three methods. draftSelectedStatus is in
 * none of them and survives only Java serialization and clone.
 */
package com.baidu.ugc.drafs.model;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One capture draft: a row of DraftDao's local_draft table, also carried as JSON between the
 * plugin and the SDK (keys are the column names).
 */
public class VideoDraftBean implements Serializable, Cloneable {
    /**
     * Fixed so serialized drafts can still be read after fields are added or removed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Key by which DraftStore updates and looks up the row.
     */
    private String draftName;
    private String userID;
    private String videoTempData;
    private String videoPath;
    private String musicData;
    private String mainTitle;
    private String subTitle;
    private String topicData;
    private int visibility;
    private int resumeRoute;
    private long timeStamp;
    private int resumePage;
    /**
     * DraftStore.restoreBackups treats 1 as an active backup and resets the value to
     * DraftManager.BACKUP_NONE.
     */
    private int backupType;
    private String effectData;
    private String coverPath;
    private String location;
    private String preProcessVideoPath;
    private String followData;
    /**
     * -1 is the default, and parse keeps it when the JSON has no origin_music_volume.
     */
    private float originMusicVolume = -1;
    private String filterValue;
    private String localAlbumData;
    private String localAlbumThemeData;
    /**
     * Kept only in memory: no column or JSON key holds it.
     */
    private boolean draftSelectedStatus;

    public VideoDraftBean() {
    }

    /**
     * The other fields keep their defaults, including originMusicVolume -1.
     */
    public VideoDraftBean(String draftName, String userID, long timeStamp, int resumeRoute) {
        this.draftName = draftName;
        this.userID = userID;
        this.timeStamp = timeStamp;
        this.resumeRoute = resumeRoute;
    }

    public String getDraftName() {
        return draftName;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getVideoTempData() {
        return videoTempData;
    }

    public void setVideoTempData(String videoTempData) {
        this.videoTempData = videoTempData;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getMusicData() {
        return musicData;
    }

    public void setMusicData(String musicData) {
        this.musicData = musicData;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTopicData() {
        return topicData;
    }

    public void setTopicData(String topicData) {
        this.topicData = topicData;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getResumeRoute() {
        return resumeRoute;
    }

    public void setResumeRoute(int resumeRoute) {
        this.resumeRoute = resumeRoute;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getResumePage() {
        return resumePage;
    }

    public void setResumePage(int resumePage) {
        this.resumePage = resumePage;
    }

    public int getBackupType() {
        return backupType;
    }

    public void setBackUpType(int backupType) {
        this.backupType = backupType;
    }

    public String getEffectData() {
        return effectData;
    }

    public void setEffectData(String effectData) {
        this.effectData = effectData;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPreProcessVideoPath() {
        return preProcessVideoPath;
    }

    public void setPreProcessVideoPath(String preProcessVideoPath) {
        this.preProcessVideoPath = preProcessVideoPath;
    }

    public String getFollowData() {
        return followData;
    }

    public void setFollowData(String followData) {
        this.followData = followData;
    }

    public float getOriginMusicVolume() {
        return originMusicVolume;
    }

    public void setOriginMusicVolume(float originMusicVolume) {
        this.originMusicVolume = originMusicVolume;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public String getLocalAlbumData() {
        return localAlbumData;
    }

    public void setLocalAlbumData(String localAlbumData) {
        this.localAlbumData = localAlbumData;
    }

    public String getLocalAlbumThemeData() {
        return localAlbumThemeData;
    }

    public void setLocalAlbumThemeData(String localAlbumThemeData) {
        this.localAlbumThemeData = localAlbumThemeData;
    }

    public boolean getDraftSelectedStatus() {
        return draftSelectedStatus;
    }

    public void setDraftSelectedStatus(boolean selected) {
        draftSelectedStatus = selected;
    }

    /**
     * Every column listed below must be in the cursor's projection, or getColumnIndex returns -1
     * and the read fails. SQL NULL in a numeric column reads as 0, so a row with a null
     * origin_music_volume loads 0, not -1. Text NULLs load as null.
     */
    public static VideoDraftBean fromCursor(Cursor cursor) {
        VideoDraftBean bean = new VideoDraftBean();
        bean.draftName = cursor.getString(cursor.getColumnIndex("draft_name"));
        bean.userID = cursor.getString(cursor.getColumnIndex("user_id"));
        bean.videoTempData = cursor.getString(cursor.getColumnIndex("video_temp_data"));
        bean.videoPath = cursor.getString(cursor.getColumnIndex("video_path"));
        bean.musicData = cursor.getString(cursor.getColumnIndex("music_data"));
        bean.mainTitle = cursor.getString(cursor.getColumnIndex("main_title"));
        bean.subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
        bean.topicData = cursor.getString(cursor.getColumnIndex("topic"));
        bean.visibility = cursor.getInt(cursor.getColumnIndex("visibility"));
        bean.resumeRoute = cursor.getInt(cursor.getColumnIndex("resume_route"));
        bean.timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        bean.resumePage = cursor.getInt(cursor.getColumnIndex("resume_page"));
        bean.backupType = cursor.getInt(cursor.getColumnIndex("backup"));
        bean.effectData = cursor.getString(cursor.getColumnIndex("effect_data"));
        bean.coverPath = cursor.getString(cursor.getColumnIndex("cover_path"));
        bean.location = cursor.getString(cursor.getColumnIndex("location"));
        bean.preProcessVideoPath = cursor.getString(cursor.getColumnIndex("pre_process_video_path"));
        bean.followData = cursor.getString(cursor.getColumnIndex("follow_data"));
        bean.originMusicVolume = cursor.getFloat(cursor.getColumnIndex("origin_music_volume"));
        bean.filterValue = cursor.getString(cursor.getColumnIndex("filter_value"));
        bean.localAlbumData = cursor.getString(cursor.getColumnIndex("local_album_data"));
        bean.localAlbumThemeData = cursor.getString(cursor.getColumnIndex("local_album_theme_data"));
        return bean;
    }

    /**
     * The keys match the table's column names. Null string fields are left out, because put
     * removes the key for a null value.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("draft_name", draftName);
            json.put("user_id", userID);
            json.put("video_temp_data", videoTempData);
            json.put("video_path", videoPath);
            json.put("music_data", musicData);
            json.put("main_title", mainTitle);
            json.put("sub_title", subTitle);
            json.put("topic", topicData);
            json.put("visibility", visibility);
            json.put("resume_route", resumeRoute);
            json.put("timestamp", timeStamp);
            json.put("resume_page", resumePage);
            json.put("backup", backupType);
            json.put("effect_data", effectData);
            json.put("cover_path", coverPath);
            json.put("location", location);
            json.put("pre_process_video_path", preProcessVideoPath);
            json.put("follow_data", followData);
            // The float is widened to double; -1 is written as -1.0. A NaN volume would make put
            // throw, and the keys after it would be missing from the result.
            json.put("origin_music_volume", originMusicVolume);
            json.put("filter_value", filterValue);
            json.put("local_album_data", localAlbumData);
            json.put("local_album_theme_data", localAlbumThemeData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Unreadable text leaves the bean unchanged.
     */
    public void parse(String text) {
        // Only the constructor can throw, since every later read is an opt call, so a failure
        // leaves all fields as they were and never half-parsed.
        try {
            JSONObject json = new JSONObject(text);
            // A missing string key sets the field to null, so a parse of "{}" nulls every string
            // field.
            draftName = json.optString("draft_name", null);
            userID = json.optString("user_id", null);
            videoTempData = json.optString("video_temp_data", null);
            videoPath = json.optString("video_path", null);
            musicData = json.optString("music_data", null);
            mainTitle = json.optString("main_title", null);
            subTitle = json.optString("sub_title", null);
            topicData = json.optString("topic", null);
            // A missing number key keeps the current value, so "{}" leaves visibility, route,
            // timestamp, page, backup and volume unchanged.
            visibility = json.optInt("visibility", visibility);
            resumeRoute = json.optInt("resume_route", resumeRoute);
            timeStamp = json.optLong("timestamp", timeStamp);
            resumePage = json.optInt("resume_page", resumePage);
            backupType = json.optInt("backup", backupType);
            effectData = json.optString("effect_data", null);
            coverPath = json.optString("cover_path", null);
            location = json.optString("location", null);
            preProcessVideoPath = json.optString("pre_process_video_path", null);
            followData = json.optString("follow_data", null);
            originMusicVolume = (float) json.optDouble("origin_music_volume", originMusicVolume);
            filterValue = json.optString("filter_value", null);
            localAlbumData = json.optString("local_album_data", null);
            localAlbumThemeData = json.optString("local_album_theme_data", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a shallow copy. Every field is a primitive or an immutable String, so the copy
     * shares nothing that can change.
     */
    @Override
    public VideoDraftBean clone() {
        try {
            return (VideoDraftBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; it is wrapped only to meet the
            // checked signature.
            throw new IllegalStateException(e);
        }
    }
}
