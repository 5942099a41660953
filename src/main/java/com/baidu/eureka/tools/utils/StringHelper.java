/*
 * Static string helpers for an Android UI. They cover regex and character-range validators, number
 * and file-size formatters with Chinese units, URL and query-string encoding, MD5 hex digests,
 * clipboard access and colored span builders. The only shared state is the precompiled
 * DIGITS_PATTERN. parseQuery runs parseQueryString and then decodeValues, and formatCount calls
 * formatCountUnits with the 亿 unit enabled. The color span helpers all resolve their color
 * resource through createColorSpan.
 */
package com.baidu.eureka.tools.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {

    /**
     * Positional format for one decimal long, used by longToString.
     */
    public static final String FORMAT_LONG = "%1$d";

    /**
     * Compiled once and reused by isAllDigits; the + needs at least one digit, so "" fails.
     */
    private static Pattern DIGITS_PATTERN = Pattern.compile("^[0-9]+$");

    public static boolean isGbkLengthAtMost(String str, int length) {
        try {
            // Length is counted in GBK bytes after trimming, where a Chinese character takes two
            // bytes and ASCII takes one. Null fails, and if the GBK charset is unavailable the
            // check passes.
            return str != null && str.trim().getBytes("GBK").length <= length;
        } catch (UnsupportedEncodingException e) {
            return true;
        }
    }

    public static boolean isGbkLengthAtLeast(String str, int length) {
        try {
            // Same counting as isGbkLengthAtMost: trimmed GBK bytes, false on null, true if GBK is
            // unavailable.
            return str != null && str.trim().getBytes("GBK").length >= length;
        } catch (UnsupportedEncodingException e) {
            return true;
        }
    }

    public static String escapeLikeString(String str) {
        // The escape character '/' is doubled first, so the slashes added by later replacements
        // are not escaped again. For example, "50%_a" becomes "50/%/_a" and "it's" becomes
        // "it''s". Null input throws.
        return str.replace("/", "//").replace("'", "''").replace("[", "/[").replace("]", "/]")
                .replace("%", "/%").replace("&", "/&").replace("_", "/_").replace("(", "/(")
                .replace(")", "/)");
    }

    public static boolean containsChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only the range U+4E00 to U+9FA5 counts, and one such character anywhere in the text is
        // enough.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    public static boolean hasNoContactInfo(String string) {
        // Newlines become spaces first, so both patterns scan the text as one line.
        string = string.replaceAll("\n", " ");
        // Accepts a full-width ＠ as well as @, and needs at least one dot-separated suffix after
        // the domain.
        Pattern email = Pattern.compile("([\\d\\w])+(?:[\\.-]{0,1})([@＠]{1})([\\d\\w])+((?:[\\.]{1}"
                + "([\\d\\w])+){1,})");
        // Matches two letters that are each q or Q, then an optional ASCII or full-width colon,
        // then digits. So "QQ:12345" and "qq12345" both count.
        Pattern wx = Pattern.compile("[qqQQ]{2}[:：]?[\\d]+");
        return !(email.matcher(string).find() || wx.matcher(string).find());
    }

    public static boolean isAllChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Unlike containsChinese, this uses the wider range up to U+9FBF, and matches() needs
        // every character to be in it, so "中文a" fails.
        Pattern p = Pattern.compile("[\\u4E00-\\u9FBF]+");
        Matcher m = p.matcher(str);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        // The local part must start with a letter or digit and have at least two characters. The
        // domain must end in a dot followed by two or more letters.
        String REGEX =
                "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return email.matches(REGEX);
    }

    public static boolean isValidIdCard(String id) {
        // Blank input is rejected after trimming, but the match below runs on the untrimmed value,
        // so surrounding spaces still fail.
        if (isEmptyText(id, true)) {
            return false;
        }
        // Accepts 15 digits, 18 digits, or 17 digits followed by an X, x, Y or y.
        String regx = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";
        return id.matches(regx);
    }

    public static boolean isAllDigits(String str) {
        if (str == null) {
            return false;
        }
        return DIGITS_PATTERN.matcher(str).matches();
    }

    public static boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // matches() needs the whole string to be eleven digits: a leading 1, then 3, 5, 7 or 8,
        // then nine more digits.
        String REGEX = "[1][3587]\\d{9}";
        return mobile.matches(REGEX);
    }

    public static boolean isNumericPattern(String str) {
        // The empty check is needed because "[0-9]*" on its own also matches an empty string.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        }
        return false;
    }

    public static boolean isDigitsOnly(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        final int len = str.length();
        for (int i = 0; i < len; i++) {
            final char ch = str.charAt(i);
            // Only ASCII 0 to 9 pass; digits from other scripts are rejected.
            if (ch < '0' || ch > '9') {
                return false;
            }
        }
        return true;
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // A missing MD5 algorithm or UTF-8 charset is rethrown unchecked, and null input
            // throws.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // OR-ing with 0x100 forces three hex digits, and dropping the first keeps the leading
            // zero. For example, byte 0x0A gives "10a" and then "0a", for 32 lowercase hex
            // characters in all.
            hex.append(Integer.toHexString((hash[i] & 0xFF) | 0x100).substring(1));
        }
        return hex.toString();
    }

    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = parseQueryString(query);
        return decodeValues(params);
    }

    public static int parseIntSafe(String string) {
        try {
            // Failure returns -1, which cannot be told apart from a parsed "-1".
            return Integer.parseInt(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long parseLongSafe(String string) {
        try {
            // Failure, including null, returns 0 here, unlike the -1 of parseIntSafe.
            return Long.parseLong(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String removeWhitespace(String text) {
        // \s already covers tabs, carriage returns and newlines, so every whitespace character is
        // removed. Null gives "".
        return text != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll("") : "";

    }

    /**
     * 计算字符串宽度，中文汉字2，英文字符1
     */
    public static int getDisplayWidth(String text) {
        if (text == null) {
            return 0;
        }
        int c;
        int result = 0;
        char[] chars = text.toCharArray();
        // Characters from 0x0100 to 0x0390 add nothing. For example, "ab中" counts 1 + 1 + 2 = 4.
        for (int i = 0; i < chars.length; i++) {
            c = (int) chars[i];
            if (c >= 0x0391 && c <= 0xffe5) { // 中文字符
                result += 2;
            } else if (c >= 0x0000 && c <= 0x00ff) {// 英文字符
                result += 1;
            }
        }
        return result;
    }

    public static final String encodeUrlTrimmed(final String s) {
        try {
            // Trims before encoding, so " a b " gives "a+b"; null stays null.
            return s == null ? null : URLEncoder.encode(s.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static Map<String, String> parseQueryString(String query) {
        Map<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(query)) {
            return params;
        }
        // A part is kept only when splitting on '=' gives exactly two pieces. So "a=1&b=&c=x=y"
        // keeps only a, because "b=" gives one piece and "c=x=y" gives three. A later duplicate
        // key overwrites an earlier one, and values are still encoded at this point.
        String[] queryParts = query.split("&");
        for (String queryPart : queryParts) {
            if (queryPart.contains("=")) {
                String[] keyValue = queryPart.split("=");
                if (keyValue.length == 2) {
                    params.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return params;
    }

    public static final String urlDecode(final String s) {
        try {
            // Unlike urlEncode, null maps to "" rather than null.
            return s == null ? "" : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String urlEncode(final String s) {
        try {
            return s == null ? null : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static Map<String, String> decodeValues(Map<String, String> original) {
        if (original == null) {
            return null;
        }
        Map<String, String> encoded = new HashMap<>();
        for (Map.Entry<String, String> entry : original.entrySet()) {
            // Only values go through Uri.decode; keys are kept as they arrived.
            encoded.put(entry.getKey(), Uri.decode(entry.getValue()));
        }
        return encoded;
    }

    public static String longToString(long number) {
        return String.format(FORMAT_LONG, number);
    }

    public static String formatMinutesSeconds(long mts) {
        // Zero or negative input gives 0'00". Seconds are not zero-padded, so 125 gives 2'5".
        if (mts <= 0) {
            return "0'00\"";
        }
        long min = mts / 60;
        long sec = mts % 60;
        StringBuilder str = new StringBuilder();
        str.append(min);
        str.append("'").append(sec).append("\"");
        return str.toString();
    }

    public static String formatCurrentTime() {
        Date date = new Date();
        // Uses the 12-hour hh field with no AM/PM marker, in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 hh:mm");
        return format.format(date);
    }

    public static boolean isEmptyText(String source, boolean shouldTrim) {
        // With shouldTrim set, whitespace-only text counts as empty; null is always empty.
        if (shouldTrim && source != null) {
            source = source.trim();
        }
        return TextUtils.isEmpty(source);
    }

    public static SpannableString createSpan(String text, int start, int end, Object what) {
        SpannableString span = new SpannableString(text);
        span.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static String formatCount(long count) {
        return formatCountUnits(count, true);
    }

    public static SpannableString applySpan(SpannableString span, int start, int end,
            Object what) {
        // Sets the span on the given object in place and returns that same instance, so calls can
        // be chained.
        span.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static ForegroundColorSpan createColorSpan(Context context, @ColorRes int colorRes) {
        // The resource is resolved to a fixed color value when the span is created.
        return new ForegroundColorSpan(ContextCompat.getColor(context, colorRes));
    }

    public static SpannableString createColorSpannable(Context context, String text, int start,
            int end, @ColorRes int colorRes) {
        SpannableString string = new SpannableString(text);
        // Uses inclusive flags, unlike the exclusive ones in createSpan and applySpan.
        string.setSpan(createColorSpan(context, colorRes), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }

    public static SpannableString applyColorSpan(Context context, SpannableString string, int start,
            int end, @ColorRes int colorRes) {
        string.setSpan(createColorSpan(context, colorRes), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy", text);
        // Replaces the primary clip with plain text labelled "copy".
        cmb.setPrimaryClip(clipData);

    }

    public static String getClipboardText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return "";
        }
        ClipData clipData = cmb.getPrimaryClip();
        CharSequence text = null;
        // Only the first item is read. A missing service, clip or text gives "".
        if (clipData != null && clipData.getItemAt(0) != null) {
            text = clipData.getItemAt(0).getText();
        }
        return (text != null) ? text.toString() : "";
    }


    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == null) {
            return false;
        }
        // Besides ideographs, CJK punctuation, full-width forms and general punctuation also
        // count, so "，" and "—" return true.
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS // CJK 统一汉字：中文、日语汉字、韩语汉字
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS // CJK 兼容汉字
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A // CJK 扩展 A：罕用汉字
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B // CJK 扩展 B：罕用汉字（扩展）
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION // CJK 符号和标点
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS // 半角及全角形式
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION; // 通用标点符号

    }

    public static long getQueryLong(String key, String url) {
        Uri uri = Uri.parse(url);
        long i = 0;
        try {
            // A missing parameter makes Long.valueOf(null) throw NumberFormatException. So absent
            // and malformed values are both logged and give 0.
            i = Long.valueOf(uri.getQueryParameter(key));
        } catch (Exception e) {
            Timber.e("get video id from query catch exception," + e.getMessage());
        }
        return i;
    }

    /**
     * 格式化字符串单位，格式
     * 3824 ->3824
     * 212412 -> 21.2万
     * 123456789 -> 1.2亿
     *
     * @param count  初始数量
     * @param isYiOK 是否大于亿的单位
     * @return 格式化单位后的字符串
     */
    public static String formatCountUnits(long count, boolean isYiOK) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // The test is strictly greater, so exactly 100000000 gives "10000万". With isYiOK false,
        // larger counts also stay in 万: 123456789 gives "12345.7万".
        if (isYiOK && count > 100000000) {
            // "#.#" keeps at most one decimal and drops a trailing zero, so 120000 gives "12万".
            return new DecimalFormat("#.#").format((double) count / 100000000.0) + "亿";
        }
        return new DecimalFormat("#.#").format((double) count / 10000.0) + "万";

    }

    /**
     * 格式化文件大小
     *
     * @param size 单位字节
     */
    public static String formatFileSize(double size) {
        double k = 0.0d;
        double m = 0.0d;
        double g;
        BigDecimal df;
        k = size / 1024;
        // Anything below 1024 bytes reports "0K". Each step divides by 1024, so 2048 gives "2.00K"
        // and 1572864 gives "1.50M".
        if (k < 1) {
            return "0K";
        }
        m = k / 1024;
        if (m < 1) {
            // Going through Double.toString makes BigDecimal round the printed decimal value
            // half-up to two places.
            BigDecimal temp = new BigDecimal(Double.toString(k));
            df = temp.setScale(2, RoundingMode.HALF_UP);
            return df.toPlainString() + "K";
        }
        g = m / 1024;
        if (g < 1) {
            BigDecimal temp = new BigDecimal(Double.toString(m));
            df = temp.setScale(2, RoundingMode.HALF_UP);
            return df.toPlainString() + "M";
        }
        BigDecimal temp = new BigDecimal(Double.toString(g));
        df = temp.setScale(2, RoundingMode.HALF_UP);
        return df.toPlainString() + "G";
    }

    public static String formatThousands(long number) {
        // Zero and negative numbers give "". 1234567 gives "1,234,567", using the default locale's
        // grouping symbol.
        if (number <= 0) {
            return "";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(number);
    }

    public static SpannableStringBuilder colorizeSplitParts(Context context, String regex,
            String value,
            @ColorRes int firstPartColorRes, @ColorRes int secondPartColorRes) {
        // The separators matched by regex are dropped, and String.split also discards trailing
        // empty parts.
        String[] parts = value.split(regex);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // start is read before appending, so each span covers exactly the part just added.
            int start = builder.length();
            int end = start + parts[i].length();
            builder.append(parts[i]);
            // Parts alternate colors. With regex "#" and "a#b#c", a and c get the first color and
            // b gets the second.
            if (i % 2 != 0) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        secondPartColorRes)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        firstPartColorRes)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

        }
        return builder;
    }
}
