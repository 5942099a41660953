/*
 * Lists each routable scheme target as a host plus path pair and resolves an incoming host and
 * path back to its constant. getCurrent switches on the host, then compares the path against that
 * host's constants in order, returning the first match or null. One path may appear under several
 * hosts, such as "/detail" for pd, video and topic, so the host picks the group and the path picks
 * the member.
 */
package com.baidu.eureka.page.scheme;

public enum SchemeOrder {

    /*************************passport相关***********************/
    // 打开登录页
    PASSPORT_LOGIN(SchemeHosts.PASSPORT_HOST, "/login"),
    // 登出
    PASSPORT_LOGOUT(SchemeHosts.PASSPORT_HOST, "/logout"),

    /******************************search相关********************************/
    // 搜索页
    SEARCH(SchemeHosts.SEARCH_HOST, ""),

    /********************************选品相关***********************************/
    // 选品详情页
    PD_DETAIL(SchemeHosts.PD_HOST, "/detail"),

    /****************************web相关**********************************/
    // 非标准界面链接
    WEB_WEBVIEW(SchemeHosts.WEB_HOST, "/webview"),
    // 弹窗
    WEB_DIALOG(SchemeHosts.WEB_HOST, "/dialog"),
    // 容器back
    WEB_BACK(SchemeHosts.WEB_HOST, "/back"),

    /****************************视图相关**********************************/
    // 点击icon直接播放
    VIEW_PLAY_SOURCE(SchemeHosts.VIEW_HOST, "/play_source"),
    // 点击X号关闭页面
    VIEW_FINISH_PAGE(SchemeHosts.VIEW_HOST, "/finish_page"),
    // 提供toast
    VIEW_TOAST(SchemeHosts.VIEW_HOST, "/toast"),
    // 原生分享
    VIEW_SHARE_POPUP(SchemeHosts.VIEW_HOST, "/share_popup"),

    /*****************************后处理相关**************************************/
    // 设置页面相关JS函数
    ACTION_SET_JS_FUN(SchemeHosts.ACTION_HOST, "/set_js_fun"),
    // 设置返回页面信息
    ACTION_SET_PAGE_INFO(SchemeHosts.ACTION_HOST, "/set_page_info"),

    /*****************************主页相关**************************************/
    HOME_INDEX(SchemeHosts.HOME_HOST, "/index"),

    /*****************************视频详情页相关**************************************/
    VIDEO_DETAIL(SchemeHosts.VIDEO_HOST, "/detail"),

    /*****************************话题详情页相关**************************************/
    TOPIC_DETAIL(SchemeHosts.TOPIC_HOST, "/detail"),

    /******************************open页相关***********************************************/
    OPEN_APP(SchemeHosts.OPEN_HOST, "/app");

    /**
     * getCurrent reads host and path from each constant on every call, so what they hold decides
     * matching.
     */
    public String host;
    public String path;

    SchemeOrder(String host, String path) {
        this.host = host;
        this.path = path;
    }

    /**
     * curHost must be non-null, because switching on a null String throws NullPointerException; a
     * null curPath just fails every equals and yields null. Example: host "view" with path
     * "/toast" returns VIEW_TOAST, while host "view" with path "/detail" returns null.
     */
    public static SchemeOrder getCurrent(String curHost, String curPath) {
        // Case labels compare the host with String.equals, so matching is exact and
        // case-sensitive; "Web" does not reach the web branch.
        switch (curHost) {
            case SchemeHosts.PASSPORT_HOST:
                if (PASSPORT_LOGIN.path.equals(curPath)) {
                    return PASSPORT_LOGIN;
                } else if (PASSPORT_LOGOUT.path.equals(curPath)) {
                    return PASSPORT_LOGOUT;
                }
                break;

            case SchemeHosts.SEARCH_HOST:
                // SEARCH has an empty path, so only a "search" host with an exactly empty path
                // matches; "/" returns null.
                if (SEARCH.path.equals(curPath)) {
                    return SEARCH;
                }
                break;
            // Only PD_DETAIL is checked under this host, so "/detail" here never resolves to
            // VIDEO_DETAIL or TOPIC_DETAIL.
            case SchemeHosts.PD_HOST:
                if (PD_DETAIL.path.equals(curPath)) {
                    return PD_DETAIL;
                }
                break;
            case SchemeHosts.WEB_HOST:
                // Paths must match exactly, so "/webview/" with a trailing slash returns null.
                if (WEB_WEBVIEW.path.equals(curPath)) {
                    return WEB_WEBVIEW;
                } else if (WEB_DIALOG.path.equals(curPath)) {
                    return WEB_DIALOG;
                } else if (WEB_BACK.path.equals(curPath)) {
                    return WEB_BACK;
                }
                break;

            case SchemeHosts.VIEW_HOST:
                if (VIEW_PLAY_SOURCE.path.equals(curPath)) {
                    return VIEW_PLAY_SOURCE;
                } else if (VIEW_FINISH_PAGE.path.equals(curPath)) {
                    return VIEW_FINISH_PAGE;
                } else if (VIEW_TOAST.path.equals(curPath)) {
                    return VIEW_TOAST;
                } else if (VIEW_SHARE_POPUP.path.equals(curPath)) {
                    return VIEW_SHARE_POPUP;
                }
                break;

            case SchemeHosts.ACTION_HOST:
                if (ACTION_SET_JS_FUN.path.equals(curPath)) {
                    return ACTION_SET_JS_FUN;
                } else if (ACTION_SET_PAGE_INFO.path.equals(curPath)) {
                    return ACTION_SET_PAGE_INFO;
                }
                break;

            case SchemeHosts.HOME_HOST:
                if (HOME_INDEX.path.equals(curPath)) {
                    return HOME_INDEX;
                }
                break;

            case SchemeHosts.VIDEO_HOST:
                if (VIDEO_DETAIL.path.equals(curPath)) {
                    return VIDEO_DETAIL;
                }
                break;

            case SchemeHosts.TOPIC_HOST:
                if (TOPIC_DETAIL.path.equals(curPath)) {
                    return TOPIC_DETAIL;
                }
                break;

            case SchemeHosts.OPEN_HOST:
                if (OPEN_APP.path.equals(curPath)) {
                    return OPEN_APP;
                }
                break;

            // A new constant needs its own branch here as well.
            default:
                break;
        }

        // Null means no known order; an unknown host passes through default and also ends here.
        return null;
    }
}
