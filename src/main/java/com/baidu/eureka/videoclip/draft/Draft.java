/*
 * Holds one publish draft as a mutable bean, keeping the word and tag lists alongside JSON text
 * forms of them. The list setters copy items into the owned lists and refresh the JSON text, and
 * the JSON setters parse text back into the lists. Setting the file path also recomputes, through
 * PublishDraftManager, whether the file belongs to this app's package. The alias setters at the
 * end write existing fields under other names, and several of them share one field.
 */
package com.baidu.eureka.videoclip.draft;

import com.baidu.eureka.network.LessonContentTag;
import com.baidu.eureka.videoclip.publish.WordItem;
import com.baidu.eureka.videoclip.upload.UploadInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Draft {
    /**
     * The four-argument constructor leaves this at -1.
     */
    private long id = -1;
    private int status = -1;
    private String titleText;
    private String coverPath;
    private String sourcePath;
    public String uploadUrl;
    public String extra;
    public String resultUrl;
    public String shareUrl;
    private long lastModified = -1;
    /**
     * Only setWords, syncWordsJson and setWordsJson write this text, so addWord, removeWord and
     * changes made through getWords leave it unchanged until syncWordsJson runs.
     */
    private String wordsJson = "";
    private ArrayList<WordItem> words = new ArrayList<>();
    /**
     * Only setTags, syncTagsJson and setTagsJson write this text; addTag and removeTag change only
     * the list.
     */
    private String tagsJson = "";
    private List<LessonContentTag> tags = new ArrayList<>();
    private boolean published = false;
    private String tag = "tag";
    private boolean locked = false;
    /**
     * Never set directly: setFilePath recomputes it from each new path.
     */
    private boolean localFile = false;
    private String description = "";
    private boolean enabled = true;
    private String title = "";
    private int uploadState;
    private UploadInfo coverUpload;
    private UploadInfo uploadTask;
    private float scale;
    private String cachePath;
    private int quality;
    private int duration;
    private long createTime;
    public String vid;
    public String remoteId;
    public String tagName;

    public String getFilePath() {
        return filePath;
    }

    private String filePath;

    public long getLastModified() {
        return lastModified;
    }

    /**
     * Returns the live list, so edits made by a caller change this draft but do not touch
     * wordsJson.
     */
    public ArrayList<WordItem> getWords() {
        return words;
    }

    /**
     * Builds a fresh array that holds only lemmaId and lemmaTitle for each word, unlike
     * syncWordsJson, which uses each item's full toJSONObject. It neither reads nor updates
     * wordsJson, and it returns an empty string if building fails.
     */
    public String getWordsJson() {
        try {
            JSONArray array = new JSONArray();
            for (WordItem word : words) {
                JSONObject object = new JSONObject();
                object.put("lemmaId", word.getLemmaId());
                object.put("lemmaTitle", word.getTitle());
                array.put(object);
            }
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Rebuilds wordsJson from the current list and returns it; if serialisation throws, the field
     * is not assigned and the previous text is returned.
     */
    public String syncWordsJson() {
        try {
            JSONArray array = new JSONArray();
            for (WordItem word : words) {
                array.put(word.toJSONObject());
            }
            this.wordsJson = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordsJson;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocalFile() {
        return localFile;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Delegates with id -1.
     */
    public Draft(String titleText, String coverPath, String sourcePath, String filePath) {
        this(-1, titleText, coverPath, sourcePath, filePath);
    }

    public Draft(long id, String titleText, String coverPath, String sourcePath, String filePath) {
        this.id = id;
        this.titleText = titleText;
        this.coverPath = coverPath;
        this.sourcePath = sourcePath;
        // Going through setFilePath derives localFile for the initial path as well.
        setFilePath(filePath);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWords(List<WordItem> wordItems) {
        // A null or empty list is ignored, so this cannot clear existing words; otherwise the
        // items are copied into the owned list and the JSON text is rebuilt.
        if (wordItems == null || wordItems.size() == 0) return;
        this.words.clear();
        this.words.addAll(wordItems);
        syncWordsJson();
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setResultUrl(String videoUrl) {
        this.resultUrl = videoUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public long getId() {
        return id;
    }

    public void setCoverUpload(UploadInfo coverUpload) {
        this.coverUpload = coverUpload;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setFilePath(String path) {
        this.filePath = path;
        // filePath is written only here, so localFile always reflects the current path.
        this.localFile = PublishDraftManager.isSameAppPackage(path);
    }

    public int getQuality() {
        return quality;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getTitle() {
        return title;
    }

    public UploadInfo getCoverUpload() {
        return coverUpload;
    }

    public void setVid(String id) {
        vid = id;
    }

    public String getVid() {
        return vid;
    }

    public String getUploadUrlValue() {
        return tagName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public float getScale() {
        return scale;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public int getDuration() {
        return duration;
    }

    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public UploadInfo getUploadTask() {
        return uploadTask;
    }

    public void setWordsJson(String wordsJson) {
        this.wordsJson = wordsJson;
        try {
            // The list is cleared before parsing, so text that fails to parse leaves it empty, or
            // holding the entries read before the failure, while wordsJson still keeps the raw
            // string.
            this.words.clear();
            JSONArray array = new JSONArray(wordsJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                WordItem item = new WordItem(object);
                words.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addWord(WordItem item) {
        words.add(item);
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Writes only name and desc for each tag, the same two keys setTagsJson reads back; on failure
     * the previous tagsJson is returned.
     */
    public String syncTagsJson() {
        try {
            JSONArray array = new JSONArray();
            for (LessonContentTag item : tags) {
                JSONObject object = new JSONObject();
                object.put("name", item.name);
                object.put("desc", item.desc);
                array.put(object);
            }
            this.tagsJson = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagsJson;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setTags(List<LessonContentTag> tags) {
        // A null or empty list is ignored, so this cannot clear existing tags.
        if (tags == null || tags.size() == 0) return;
        this.tags.clear();
        this.tags.addAll(tags);
        syncTagsJson();
    }

    /**
     * Serialises names only: tags named a and c give ["a","c"]. The result is not cached, and an
     * empty string is returned on failure.
     */
    public String getTagsNames() {
        try {
            JSONArray array = new JSONArray();
            for (LessonContentTag item : tags) {
                array.put(item.name);
            }
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Removes the first element that equals word; an absent word leaves the list unchanged.
     */
    public void removeWord(WordItem word) {
        if (words.contains(word)) {
            words.remove(word);
        }
    }

    public void setTagsJson(String tagsJson) {
        this.tagsJson = tagsJson;
        try {
            // Cleared first, then filled entry by entry; getString throws when name or desc is
            // missing, so [{"name":"a","desc":"b"},{"name":"c"}] keeps only tag a.
            this.tags.clear();
            JSONArray array = new JSONArray(tagsJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                LessonContentTag item = new LessonContentTag();
                item.name = object.getString("name");
                item.desc = object.getString("desc");
                tags.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addTag(LessonContentTag lessonContentTag) {
        this.tags.add(lessonContentTag);
    }

    public void setUploadTask(UploadInfo uploadTask) {
        this.uploadTask = uploadTask;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the live list, which the lesson-tag methods below also act on.
     */
    public List<LessonContentTag> getTags() {
        return tags;
    }

    public void removeTag(LessonContentTag tag) {
        if (tags.contains(tag))
            tags.remove(tag);
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    // Names the callers use for the fields above (PublishDraftManager.cursorToDraft, PublishManager,
    // VideoDraftManager, VideoPublishActivity): each stands for the field its column is written from.

    public void setPublishStatus(int status) {
        // Writes status, which getStatus returns.
        setStatus(status);
    }

    public void setMediaId(String mediaId) {
        // Stores the value in cachePath.
        setCachePath(mediaId);
    }

    /**
     * setCoverUrl and setSquareUrl both write uploadUrl, so getUploadUrl returns whichever was set
     * last.
     */
    public void setCoverUrl(String coverUrl) {
        setUploadUrl(coverUrl);
    }

    public void setSquareUrl(String squareUrl) {
        setUploadUrl(squareUrl);
    }

    public void setHorizontalUrl(String horizontalUrl) {
        // Stored in remoteId and read back through getRemoteId.
        setRemoteId(horizontalUrl);
    }

    public void setVerticalUrl(String verticalUrl) {
        // Stored in tagName.
        setTagName(verticalUrl);
    }

    public void setSquareSrc(String squareSrc) {
        // Stored in resultUrl and read back through getResultUrl.
        setResultUrl(squareSrc);
    }

    public void setHorizontalSrc(String horizontalSrc) {
        // Stored in extra and read back through getExtra.
        setExtra(horizontalSrc);
    }

    public void setVerticalSrc(String verticalSrc) {
        // Stored in vid and read back through getVid.
        setVid(verticalSrc);
    }

    public void setVideoUploadId(long uploadId) {
        // setVideoUploadId and setUploadRowId both write lastModified, so the later call
        // overwrites the earlier one.
        setLastModified(uploadId);
    }

    public void setUploadRowId(long rowId) {
        setLastModified(rowId);
    }

    public void setProgress(int progress) {
        setQuality(progress);
    }

    public void setEntityType(String entityType) {
        setTag(entityType);
    }

    public void setEntityId(int entityId) {
        // Stored as duration, which DraftItem.getType reads back through getDuration.
        setDuration(entityId);
    }

    public void setVideoId(long videoId) {
        // Stored in createTime.
        setCreateTime(videoId);
    }

    public void setTitleEditable(boolean editable) {
        // Stored in locked and read back through isLocked.
        setLocked(editable);
    }

    public void setCoverPercent(float percent) {
        // setCoverPercent and setInitialPercent share scale, so only the last value set survives.
        setScale(percent);
    }

    public void setInitialPercent(float percent) {
        setScale(percent);
    }

    public void setTime(String time) {
        // setTime and setSaveTime share titleText, which DraftAdapter shows in the row's time
        // view.
        setTitleText(time);
    }

    public void setSaveTime(String time) {
        setTitleText(time);
    }

    public void setCopyright(int copyright) {
        // Stored in uploadState.
        setUploadState(copyright);
    }

    public void setChecked(boolean checked) {
        // Stored in published and read back through isPublished.
        setPublished(checked);
    }

    public String getCaptureDraftName() {
        // Capture draft name and draft id both read shareUrl, so getDraftId returns whatever
        // setCaptureDraftName or setShareUrl stored last.
        return shareUrl;
    }

    public void setCaptureDraftName(String name) {
        setShareUrl(name);
    }

    public String getDraftId() {
        return getCaptureDraftName();
    }

    public void setUploadInfo(UploadInfo info) {
        // setUploadInfo and applyUploadInfo both write uploadTask.
        setUploadTask(info);
    }

    public void applyUploadInfo(UploadInfo info) {
        setUploadTask(info);
    }

    public UploadInfo getProgressInfo() {
        // The progress info pair reads and writes coverUpload.
        return getCoverUpload();
    }

    public void setProgressInfo(UploadInfo info) {
        setCoverUpload(info);
    }

    public List<LessonContentTag> getLessonTags() {
        // These operate on the same tags list and leave tagsJson unchanged.
        return getTags();
    }

    public void addLessonTag(LessonContentTag tag) {
        addTag(tag);
    }

    public void removeLessonTag(LessonContentTag tag) {
        removeTag(tag);
    }
}
