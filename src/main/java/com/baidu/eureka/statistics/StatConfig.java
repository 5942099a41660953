/*
 * Holds the shared strings that statistics calls use to name events and their attributes. NAME_
 * constants are event names passed as the first argument to Statistics.onClick or onShow. KEY_
 * constants and PAGE are keys in the String-to-String values sent with an event. VALUE_ and PAGE_
 * constants are fixed values placed under those keys. KSStat shows the pattern: it puts PAGE with
 * PAGE_HOME and KEY_TOPIC_ID with a caller value, then logs NAME_HOME_TOPIC. Several constants
 * share one string, so whoever reads the logged data sees them as one key or one name. The nested
 * ObjectIdType holds int codes rather than strings.
 */
package com.baidu.eureka.statistics;

public class StatConfig {

    /**
     * Keys are put into one HashMap per event, and a second put with the same string replaces the
     * first. Two constants with equal text therefore cannot both be kept in one event's values.
     */
    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_CHANNEL = "channel";

    public static final String KEY_SCHEME = "scheme";

    public static final String KEY_INVITECODE = "invite_code";

    /**
     * These two keys are camelCase, while most keys here are snake_case. Code that matches on key
     * text must use the exact spelling.
     */
    public static final String KEY_WBE_ERROR_CODE = "errorCode";
    public static final String KEY_WBE_ERROR_MESSAGE = "errorMessage";

    /**
     * KEY_IS_FIRST_REFRESH further down holds the same first_refresh string, so both constants
     * write the same key.
     */
    public static final String KEY_FIRST_REFRESH = "first_refresh";

    /**
     * The maps KSStat builds are String to String, so counts and amounts logged under these task
     * keys have to be turned into text before they are put.
     */
    public static final String KEY_TASK_FILTERS = "task_filters";
    public static final String KEY_TASK_VIDEO_COUNT = "task_video_count";
    public static final String KEY_TASK_MONEY = "task_money";
    public static final String KEY_TASK_ID = "task_id";
    public static final String KEY_TASK_TITLE = "task_title";

    public static final String KEY_PUSH_ID = "push_id";

    public static final String KEY_PUSH_DEVICE = "push_device";

    public static final String KEY_PATH = "path";

    public static final String KEY_URL = "url";

    /**
     * The logged key is platform. Searching logged data needs this string, not the constant's
     * name.
     */
    public static final String KEY_SHARE_PLATFORM = "platform";

    public static final String KEY_PD_TITLE = "pd_title";

    public static final String KEY_PD_ID = "pd_id";

    /**
     * KEY_PLAYER_TYPE also holds type, so a player event's type and a general type use one key.
     */
    public static final String KEY_TYPE = "type";

    public static final String KEY_IS_FAVORITE = "is_favorite";

    public static final String KEY_IS_THUMB_UP = "is_thumb_up";

    public static final String KEY_FROM = "from";

    public static final String KEY_REFER = "refer";

    /**
     * The expected values for this key are VALUE_OPEN_TYPE_PUSH and VALUE_OPEN_TYPE_SCHEME,
     * declared below.
     */
    public static final String KEY_OPEN_TYPE = "open_type";

    public static final String KEY_TARGET = "target";

    public static final String KEY_IS_FIRST_REFRESH = "first_refresh";

    /**
     * KSStat puts a channel name under this key and a pdId under KEY_INDEX. The value under a key
     * is whatever the caller passes, whatever the key's name says.
     */
    public static final String KEY_TOPIC_ID = "topic_id";

    public static final String KEY_INDEX = "index";

    public static final String KEY_IS_OFFLINE = "is_offline";

    public static final String KEY_STATE = "state";

    public static final String KEY_TITLE = "title";

    public static final String KEY_AUTHOR = "author";

    public static final String KEY_THIRD_ID = "third_id";

    /**
     * push is also the text of NAME_PUSH, and scheme is also the text of KEY_SCHEME and
     * PAGE_SCHEME. Whether the string is read as a value, event name, key or page depends only on
     * where it is passed.
     */
    public static final String VALUE_OPEN_TYPE_PUSH = "push";
    public static final String VALUE_OPEN_TYPE_SCHEME = "scheme";

    /**
     * Booleans go into the string maps as 1 or 0. For example, a favorited item is logged with
     * KEY_IS_FAVORITE mapped to 1 rather than to true.
     */
    public static final String VALUE_BOOLEAN_TRUE = "1";
    public static final String VALUE_BOOLEAN_FALSE = "0";
    /**
     * Results of a user choice or operation, put as text values under whatever key the caller
     * picks.
     */
    public static final String VALUE_OK = "ok";
    public static final String VALUE_CANCEL = "cancel";
    public static final String VALUE_ERROR = "error";
    public static final String VALUE_VERTICAL = "vertical";
    public static final String VALUE_HORIZONTAL = "horizontal";

    /**
     * Direction values. Like the orientation values above, they carry no key of their own.
     */
    public static final String VALUE_LEFT = "left";
    public static final String VALUE_RIGHT = "right";

    /**
     * KEY_PLAYER_VIDEO_DURATION below holds video_duration, which is also the text of the event
     * name NAME_VIDEO_DURATION.
     */
    public static final String KEY_PLAYER_PLAY_DURATION = "play_duration";

    public static final String KEY_PLAYER_PERCENT = "player_percent";
    public static final String KEY_PLAYER_TIMES = "play_times";
    public static final String KEY_PLAYER_COMPLETED = "is_completed";
    public static final String KEY_PLAYER_VIDEO_URL = "video_url";
    public static final String KEY_PLAYER_VIDEO_DURATION = "video_duration";

    public static final String KEY_PLAYER_TIME_MS = "player_time_ms";

    /**
     * total_time_ms is shared by this key, KEY_PAGE_STAY_TIME and KEY_SEARCH_RESULT_TIME. Only one
     * of them can hold a value in a single event's map.
     */
    public static final String KEY_FLIM_LIB_TOTAL_TIME_MS = "total_time_ms";

    /**
     * KEY_HOME_TAB also holds tab_name, so film-library and home tab events record the tab under
     * the same key.
     */
    public static final String KEY_FLIM_LIB_TAB = "tab_name";

    public static final String KEY_FLIM_LIB_QUERY = "query";

    public static final String KEY_FLIM_LIB_FILTER_NAME = "filter_name";

    public static final String KEY_FLIM_LIB_IS_RECOMMEND_CATEGORY = "is_recommend_category";

    public static final String KEY_SEXT = "sext";
    /**
     * The key text is duration, which differs from KEY_PLAYER_PLAY_DURATION's play_duration and
     * KEY_PLAYER_VIDEO_DURATION's video_duration. These are three separate keys.
     */
    public static final String KEY_PLAYER_DURATION = "duration";
    public static final String KEY_PAGE_STAY_TIME = "total_time_ms";
    public static final String KEY_OBJECT_ID = "object_id";

    public static final String KEY_HOME_TAB = "tab_name";
    public static final String KEY_BANNER_ID = "banner_id";

    public static final String KEY_SEARCH_ORIGIN_QUERY = "search_origin_query";
    public static final String KEY_SEARCH_QUERY = "search_query";
    public static final String KEY_SEARCH_RESULT_TIME = "total_time_ms";

    /**
     * clarity_label and speed_label are repeated by KEY_PLAYER_CLARITY_LABEL and
     * KEY_PLAYER_SPEED_LABEL, so detail and player events share those two keys.
     */
    public static final String KEY_DETAIL_SOURCE_LABEL = "source_label";
    public static final String KEY_DETAIL_CLARITY_LABEL = "clarity_label";
    public static final String KEY_DETAIL_SPEED_LABEL = "speed_label";
    public static final String KEY_DETAIL_SOURCE = "source";
    public static final String KEY_DETAIL_TO_EXPAND = "to_expand";

    /**
     * Several player keys log a string that differs from the constant name. KEY_PLAYER_REASON
     * becomes ept_reason and KEY_PLAYER_SUBTYPE becomes sub_type.
     */
    public static final String KEY_PLAYER_SESSION = "player_session";
    public static final String KEY_PLAYER_ID = "player_id";
    public static final String KEY_PLAYER_WILL_PLAY = "will_play";
    public static final String KEY_PLAYER_TYPE = "type";
    public static final String KEY_PLAYER_REASON = "ept_reason";
    public static final String KEY_PLAYER_PAGE_URL = "page_url";
    public static final String KEY_PLAYER_SUBTYPE = "sub_type";
    public static final String KEY_PLAYER_AUTOPLAY = "is_autoplay";
    public static final String KEY_PLAYER_OPTIMIZED = "is_optimized";
    public static final String KEY_PLAYER_WILL_LOCK = "will_lock";
    public static final String KEY_PLAYER_CLARITY_LABEL = "clarity_label";
    public static final String KEY_PLAYER_SPEED_LABEL = "speed_label";
    public static final String KEY_PLAYER_VIP_STATUS = "vip_status";

    /**
     * Event names for the detail page's speed, clarity, source and info controls. The matching
     * label and source keys above carry the chosen setting.
     */
    public static final String NAME_SPEED = "detail_speed";
    public static final String NAME_CLARITY = "detail_clarity";
    public static final String NAME_SWITCH_SOURCE = "detail_switch_source";
    public static final String NAME_DETAIL_INFO_EXPAND = "detail_info_expand";

    public static final String NAME_VIDEO_PLAY_DURATION = "video_play_duration";
    public static final String NAME_PULL_TO_REFRESH = "pull_to_refresh";
    public static final String NAME_LOAD_MORE = "load_more";
    public static final String NAME_EMPTY_GO_HOME = "empty_go_home";

    public static final String NAME_SHARE_ITEM_CLICK = "share_item_click";
    /**
     * The success event is logged as share, while the item click is logged as share_item_click.
     */
    public static final String NAME_SHARE_SUCCEED = "share";

    public static final String NAME_REQUEST = "request";
    public static final String NAME_SHOW = "show";

    /**
     * KEY_BASE is declared among the event names but carries the KEY_ prefix. Its role comes from
     * where callers pass it.
     */
    public static final String KEY_BASE = "base";
    public static final String NAME_ITEM_CLICK = "item_click";
    public static final String NAME_ITEM_LONG_CLICK = "item_long_click";
    public static final String NAME_LIST_SHOW = "list_show";

    public static final String NAME_ICON_PACKET = "icon_packet";

    public static final String NAME_TASK_FILTER_CLICK = "task_filter_click";
    public static final String NAME_TASK_FILTER_CONFIRM_CLICK = "task_filter_confirm_click";

    public static final String NAME_RECEIVE_TASK = "receive_task";
    public static final String NAME_SUBMIT_TASK = "submit_task";

    public static final String NAME_VIDEO_PRODUCE = "video_produce";
    public static final String NAME_PHOTO_FILTER = "photo_filter";
    public static final String NAME_SAVE_DRAFT = "save_draft";
    public static final String NAME_UPLOAD_FINISH = "upload_finish";

    public static final String NAME_PUBLISH_RESULT = "publish_result";
    public static final String NAME_SHARE_CLICK = "share_click";
    public static final String NAME_VIDEO_SELECT = "video_select";

    public static final String NAME_SHOOT = "shoot";
    public static final String NAME_SERIAL = "serial";
    public static final String NAME_SORT_TASK = "sort_task";

    public static final String NAME_MODIFY_TASK = "modify_task";

    /**
     * Each name string here matches its constant name in lower case, apart from the prefix.
     */
    public static final String NAME_RED_PACKET = "red_packet";
    public static final String NAME_INCOME = "income";

    public static final String NAME_PUSH = "push";

    public static final String NAME_TOPIC_COLLECTION = "topic_collection";
    public static final String NAME_TOPIC_ITEM = "topic_item";
    public static final String NAME_TOPIC_RECOMMENDATION_ITEM = "topic_recommendation_item";

    public static final String NAME_HOME_PD_STAY = "home_pd_stay";
    public static final String NAME_HOME_MINE = "home_mine";

    public static final String NAME_VIDEO_PLAY = "video_play";
    public static final String NAME_VIDEO_DURATION = "video_duration";
    public static final String NAME_VIDEO_ERROR = "video_error";
    public static final String NAME_VIDEO_DETAIL_SHORT = "video_detail_short";
    public static final String NAME_VIDEO_DETAIL_RELATED = "video_detail_related";
    /**
     * The text puts short after related, which is the reverse of the constant's word order.
     */
    public static final String NAME_VIDEO_DETAIL_SHORT_RELATED = "video_detail_related_short";

    public static final String NAME_FILM_LIB_TAB_STAY = "tab_stay";

    public static final String NAME_USE_TIME = "use_time";
    public static final String NAME_VIP = "vip";
    public static final String NAME_FAVORITE = "favorite";
    public static final String NAME_THUMB_UP = "thumb_up";
    public static final String NAME_GO_TO_H5 = "go_to_h5";
    public static final String NAME_FEEDBACK = "feedback";
    public static final String NAME_WEB_ERROR = "web_error";
    /**
     * java.lang.String is the same type as the plain String used by the other constants.
     */
    public static final java.lang.String NAME_REPORT = "report";
    public static final String NAME_APP_EXIT = "app_exit";
    public static final String NAME_APP_LAUNCH = "app_launch";
    public static final String NAME_BANNER = "banner";
    public static final String NAME_FAVO_TITLE = "favorite_title";
    public static final String NAME_FILM_LIB_TAB_CHANGED = "tab_changed";
    public static final String NAME_HOME_CHANNEL_SELECTED = "home_channel_selected";
    public static final String NAME_HOME_CHANNEL_STAY = "home_channel_stay";
    public static final String NAME_HOME_TOPIC = "home_topic";
    public static final String NAME_HOME_TOPIC_TITLE = "home_topic_title";
    public static final String NAME_MOVE_UPGRADE_CLICK = "move_upgrade_dialog_click";
    public static final String NAME_MOVE_UPGRADE_SHOW = "move_upgrade_dialog_show";
    public static final String NAME_OPEN_ORIGIN_WEB = "open_origin_web";
    /**
     * NAME_OPERATION and the constant below share the string operation, so events sent with either
     * cannot be told apart in the logged data.
     */
    public static final String NAME_OPERATION = "operation";
    public static final String NAME_Oview_endPERATION = "operation";
    public static final String NAME_SERVICE_UPDATE = "service_update";
    public static final String NAME_VIP_BANNER = "vip_banner";
    public static final String NAME_VIP_ITEM = "vip_item";
    /**
     * search is also the text of PAGE_SEARCH. As an event name it is the first argument; as a page
     * it is the value under PAGE.
     */
    public static final String NAME_SEARCH = "search";
    public static final String NAME_PD_ORIGIN = "pd_origin";
    /**
     * NAME_PD_SEARCH_FILM logs as search_film, with no pd prefix in its text.
     */
    public static final String NAME_PD_SEARCH_FILM = "search_film";
    public static final String NAME_PD_SHARE = "pd_share";
    /**
     * pd_title is also the text of KEY_PD_TITLE, so the same string names both an event and a key.
     */
    public static final String NAME_PD_TITLE = "pd_title";
    public static final String NAME_PD_ITEM = "pd_item";
    public static final String NAME_PD_THUMB = "pd_thumb";
    public static final String NAME_PD_FAVORITE = "pd_favorite";
    public static final String NAME_PD_UPGRADE = "pd_upgrade";
    public static final String NAME_PD_FEEDBACK = "pd_feedback";
    /**
     * The player event names all share the player_ prefix, and the small-window variants add
     * small_.
     */
    public static final String NAME_PLAYER_AUTOPLAY = "player_autoplay";
    public static final String NAME_PLAYER_VIP_RECHARGE = "player_vip_recharge";
    public static final String NAME_PLAYER_VIP_LOGIN = "player_vip_login";
    public static final String NAME_PLAYER_CLARITY = "player_clarity";
    public static final String NAME_PLAYER_SELECTION = "player_selection";
    public static final String NAME_PLAYER_SPEED = "player_speed";
    public static final String NAME_PLAYER_MENU = "player_menu";
    public static final String NAME_PLAYER_NEXT = "player_next";
    public static final String NAME_PLAYER_PREV = "player_prev";
    public static final String NAME_PLAYER_FULLSCREEN = "player_fullscreen";
    public static final String NAME_PLAYER_LOCK = "player_lock";
    public static final String NAME_PLAYER_START_DURATION = "player_start_duration";
    public static final String NAME_PLAYER_PLAY = "player_play";
    public static final String NAME_PLAYER_REPLAY = "player_replay";
    public static final String NAME_PLAYER_SHARE = "player_share";
    public static final String NAME_PLAYER_SMALL_PLAY = "player_small_play";
    public static final String NAME_PLAYER_SMALL_REPLAY = "player_small_replay";
    public static final String NAME_PLAYER_SMALL_CLOSE = "player_small_close";

    /**
     * PAGE is the key, and each PAGE_ constant is a value placed under it. KSStat, for example,
     * puts PAGE with PAGE_HOME.
     */
    public static final String PAGE = "page";
    public static final String PAGE_SPLASH = "splash";
    public static final String PAGE_HOME = "home";
    public static final String PAGE_MINE = "mine";
    public static final String PAGE_TASK = "task";
    public static final String PAGE_PD = "pd";
    public static final String PAGE_PD_DETAIL = "pd_detail";
    /**
     * vip is also the text of the event name NAME_VIP.
     */
    public static final String PAGE_VIP = "vip";
    public static final String PAGE_PLAYING = "playing";
    public static final String PAGE_CAPTURE_PREVIEW = "capture_preview";
    public static final String PAGE_WEB = "web";
    public static final String PAGE_FAVORITE_VIDEO = "favorite_video";
    public static final String PAGE_FILM_LIB = "film_lib";
    public static final String PAGE_TOPIC_LIST = "topic_list";
    public static final String PAGE_TOPIC_DETAIL = "topic_detail";
    public static final String PAGE_TASK_DETAIL = "task_detail";
    public static final String PAGE_TASK_LIST = "task_list";
    public static final String PAGE_VIDEO_DETAIL = "video_detail";
    public static final String PAGE_MESSAGE = "message";
    public static final String PAGE_MANAGER = "manager";
    public static final String PAGE_INFO_MODIFY = "info_modify";
    public static final String PAGE_SETTING = "setting";
    public static final String PAGE_TAG_EDIT = "tag_edit";
    public static final String PAGE_DRAFT = "draft";
    public static final String PAGE_VIDEO_CLIP = "video_clip";
    public static final String PAGE_PUBLISH_PREVIEW = "publish_preview";
    public static final String PAGE_ABOUT = "about";
    public static final String PAGE_WEB_DIALOG = "web_dialog";
    public static final String PAGE_FAVORITE_PD = "favorite_pd";

    public static final String PAGE_SEARCH_RESULT = "search_result";
    /**
     * search_result and search are distinct page values, and the search page's value equals
     * NAME_SEARCH.
     */
    public static final String PAGE_SEARCH = "search";
    public static final String PAGE_GUIDE = "guide";
    /**
     * scheme is also the text of KEY_SCHEME and VALUE_OPEN_TYPE_SCHEME.
     */
    public static final String PAGE_SCHEME = "scheme";

    public static final String PAGE_VIDEO_MODIFY = "video_modify";
    public static final String PAGE_OTHER_USER = "other_user";
    public static final String PAGE_INVITE_CODE = "invite_code";
    public static final String PAGE_HONGBAO = "hongbao";
    public static final String PAGE_GUOYUAN = "guoyuan";
    public static final String PAGE_ALBUM_SELECT = "album_select";
    public static final String PAGE_COVER_UPDATE = "cover_update";
    public static final String PAGE_CAPTURE = "capture";
    public static final String PAGE_SEARCH_SUG = "search_sug";
    public static final String PAGE_SEARCH_MIDDLE = "search_middle";
    public static final String PAGE_PUBLISH = "publish";
    public static final String PAGE_LOGIN_GUIDE = "login_guide";

    /**
     * Event names for the video-modify page, which is tagged with PAGE_VIDEO_MODIFY above.
     */
    public static final String NAME_VIDEO_MODIFY_SUBMIT_CLICK = "video_modify_submit_click";
    public static final String NAME_VIDEO_MODIFY_CHANGE_COVER_CLICK = "video_modify_change_cover_click";
    public static final String NAME_VIDEO_MODIFY_TAKE_PIC_CLICK = "video_modify_take_pic_click";
    public static final String NAME_PAGE_REFRESH = "page_refresh";
    public static final String NAME_DISCOVER_VERTICAL_SCROLL = "discover_vertical_scroll";
    public static final String NAME_DISCOVER_ITEM_INTACT = "discover_item_intact";
    public static final String NAME_PD_RECOMMENDATION_ITEM = "pd_recommendation_item";
    public static final String NAME_PD_LIST_HORIZONTAL_SCROLL = "pd_list_horizontal_scroll";
    /**
     * pd_list_item_show and pd_item_show are separate event names despite their similar text.
     */
    public static final String NAME_PD_LIST_ITEM_SHOW = "pd_list_item_show";
    public static final String NAME_PD_ITEM_SHOW = "pd_item_show";

    public static final String NAME_SEARCH_VOICE_BAR = "search_voice_bar";
    public static final String NAME_SEARCH_RANK_PD_ITEM = "search_rank_pd_item";
    public static final String NAME_SEARCH_RANK_QUERY_ITEM = "search_rank_query_item";
    public static final String NAME_SEARCH_HISTORY_ITEM = "search_history_item";
    public static final String NAME_SEARCH_BTN = "search_btn";
    /**
     * search_query is also the text of KEY_SEARCH_QUERY, once as an event name and once as a key.
     */
    public static final String NAME_SEARCH_QUERY = "search_query";
    /**
     * The load-time value for this event would go under KEY_SEARCH_RESULT_TIME, whose text
     * total_time_ms is shared with other duration keys.
     */
    public static final String NAME_SEARCH_RESULT_LOAD_TIME = "search_result_load_time";

    /**
     * Int codes for the kind of an id. DEFAULT is 0, which is also the value an unassigned int
     * field holds, so an int that was never set reads as DEFAULT.
     */
    public static class ObjectIdType {
        public static final int DEFAULT = 0;
        public static final int VIDEO_ID = 1;
        public static final int PD_ID = 2;
        public static final int TOPIC_ID = 3;
    }
}
