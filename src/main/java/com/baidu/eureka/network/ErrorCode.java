/*
 * Pairs each numeric error number with a message. valueOf(int) turns a number from a response into
 * a constant, and getErrorInfo, getErrorNo and toString read it back. The numbers are all
 * distinct, so a lookup can match at most one constant.
 */
package com.baidu.eureka.network;

public enum ErrorCode {
    SUCCESS(0, "请求成功"),
    INTERNAL_ERROR(1000, "内部错误"),  // 内部错误
    PARAM_ERR(1001, "参数错误"),  // 参数错误
    USER_NOT_LOGIN(1002, "用户没有登录"),  // 用户没有登录
    USER_FORBIDDEN(1003, "用户被封禁"),  // 用户被封禁
    USER_NOT_ALLOW(1004, "用户无权限"),  // 用户无权限
    REQUEST_REFUSED(1005, "拒绝请求"),  // 拒绝请求
    API_NOT_FOUND(1006, "接口未找到"),  // 接口未找到
    USER_NOT_EXIST(1007, "用户不存在"),  // 用户不存在
    INVALID_REQUEST(1008, "非法客户端请求"),  // 非法客户端请求
    DUPLICATE_REQUEST(1009, "重复客户端请求"),  // 重复客户端请求
    VIDEO_APPLY_FAILED(300005, "申请媒体资源失败"),
    UPLOAD_COVER_FAILED(300006, "上传图片失败"),
    LEMMA_NOT_EXIST(500001, "词条不存在"),
    SUBMIT_PARAM_ERR(100000, "提交参数错误"),
    INVALID_VIDEO(300008, "无效视频"),
    INVALID_OPERATION(100001, "非法操作"),
    USER_NOT_BIND(400002, "未邀请用户"),
    USER_NOT_VALIDATE(400003, "未认证用户"),
    VIDEO_AUDITING(300007, "视频审核中"),
    VIDEO_PUBLISH_ERROR(300001, "视频发布失败"),
    VIDEO_REPEAT(300009, "视频重复提交"),
    SYSTEM_ALERT(10000, "错误弹窗提示"),
    ANTISPAM_ERROR(10001, "antispam验证错误"),
    COMMON_ERR(500, "网络异常"),
    UPIMG_UPLOAD(501, "服务错误"),
    ERROR_WITH_MESSAGE(800, ""),
    NETWORK_ERROR(-2, "网络错误"),
    FAIL(-100680004, "操作失败"),
    UNKNOWN(-1, "网络异常");

    private final int errNo;
    /**
     * Not final, because setInfo can replace it at run time.
     */
    private String info;

    ErrorCode(int errNo, String info) {
        this.errNo = errNo;
        this.info = info;
    }

    public String getErrorInfo() {
        return this.info;
    }

    public int getErrorNo() {
        return this.errNo;
    }

    /**
     * Changes the message on the constant itself, so every later getErrorInfo or toString on that
     * constant, anywhere in the process, returns the new text.
     */
    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Joins the number and the message with a colon, so PARAM_ERR renders as "1001:" followed
        // by its message.
        return this.errNo + ":" + this.info;
    }

    /**
     * Overloads the enum's built-in valueOf(String) and scans the constants in declaration order:
     * valueOf(1001) returns PARAM_ERR, while an unlisted number such as 42 falls through to
     * UNKNOWN, as does -1, which is UNKNOWN's own number.
     */
    public static ErrorCode valueOf(int errorNo) {
        ErrorCode[] codes = values();
        int length = codes.length;

        ErrorCode code;
        for (int i = 0; i < length; ++i) {
            code = codes[i];
            if (code.errNo == errorNo) {
                return code;
            }
        }

        return UNKNOWN;
    }
}
