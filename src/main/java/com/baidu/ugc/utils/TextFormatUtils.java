/*
 * Measures, cuts and formats text for display. Most measures give each char a width of 1 for an
 * ASCII letter, digit or space and 2 for anything else, a rule that getByteLength, charWidth and
 * getEditTextByteLength share; getCharCount and getVisualLength work in Unicode code points
 * instead. The truncation methods build on these: truncateByCharCount and truncateByWidth test
 * growing prefixes against the code-point measures, while truncateByteLength and
 * truncateWithEllipsis cut through substringByWidth. The rest are separate helpers for dates,
 * durations, counts, URL encoding, EditText trimming, XML character checks and pixel width.
 */
package com.baidu.ugc.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Package com.baidu.ugc.utils
 * @Description:文本处理工具类
 */
public class TextFormatUtils {

    /**
     * Shared by all callers; SimpleDateFormat is not thread-safe, so formatDate locks on this
     * instance while formatting, in the default time zone.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd HH时mm分ss秒");

    public static String formatDate(long time) {
        Date date = new Date(time);
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    /**
     * 计算字节长度
     *
     * @param input
     * @return
     */
    public static int getByteLength(String input) {
        int length = 0;
        if (TextUtils.isEmpty(input)) {
            return length;
        }
        // Counts UTF-16 chars, not encoded bytes: "a中 " gives 1 + 2 + 1 = 4, and a surrogate pair
        // counts 2 + 2 = 4.
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (isAlphanumericOrSpace(c)) {
                length += 1;
            } else {
                length += 2;
            }
        }
        return length;
    }

    /**
     * 获取字符个数（一个emoji算一个字符）
     *
     * @param input
     * @return
     */
    public static int getCharCount(String input) {
        if (TextUtils.isEmpty(input)) {
            return 0;
        }

        int count = 0;
        // Each iteration covers one code point, so the result equals len; a surrogate pair counts
        // once, while a sequence of several code points counts once per code point.
        int len = input.codePointCount(0, input.length());
        for (int i = 1; i <= len; i++) {
            int endIndex = input.offsetByCodePoints(0, i);
            int startIndex = input.offsetByCodePoints(0, i - 1);

            String substr = input.substring(startIndex, endIndex);
            substr.length();
            count++;
        }

        return count;
    }

    /**
     * 获取字符长度（英文字符宽度1，中文汉字和emoji宽度2）
     *
     * @param input
     * @return
     */
    public static int getVisualLength(String input) {
        if (TextUtils.isEmpty(input)) {
            return 0;
        }

        int length = 0;
        int len = input.codePointCount(0, input.length());
        for (int i = 1; i <= len; i++) {
            int endIndex = input.offsetByCodePoints(0, i);
            int startIndex = input.offsetByCodePoints(0, i - 1);

            String substr = input.substring(startIndex, endIndex);
            // A code point taking two chars is a surrogate pair and counts 2; a single char goes
            // through getByteLength. "a中" plus one surrogate pair gives 1 + 2 + 2 = 5.
            if (substr.length() >= 2) {  // emoji字符宽度算两个字符
                length += 2;
            } else {
                length += getByteLength(substr);
            }
        }

        return length;

    }

    public static String truncateByCharCount(String input, int count) {
        int len = input.codePointCount(0, input.length());
        int preLen = 0;
        String result = input;
        // Tries prefixes of 1, 2, … code points and keeps the last one whose count stays within
        // count: "ab" plus a surrogate pair plus "c" with count 3 keeps the first three code
        // points.
        for (int i = 1; i <= len; i++) {
            int endIndex = input.offsetByCodePoints(0, i);
            String substr = input.substring(0, endIndex);
            preLen = getCharCount(substr);
            if (preLen > count) {
                break;
            }
            result = substr;
        }
        return result;
    }

    /**
     * 根据字符宽度截取子串
     *
     * @param input
     * @param len
     * @return
     */
    public static String truncateByWidth(String input, int len) {
        int inputLen = input.codePointCount(0, input.length());
        int preLen = 0;
        String result = input;
        // Same prefix search by getVisualLength: "ab中文" with len 3 reaches widths 1, 2, 4 and
        // stops, returning "ab".
        for (int i = 1; i <= inputLen; i++) {
            int endIndex = input.offsetByCodePoints(0, i);
            String substr = input.substring(0, endIndex);
            preLen = getVisualLength(substr);
            if (preLen > len) {
                break;
            }
            result = substr;
        }
        return result;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(String input) {
        // trim() removes chars up to U+0020, so a string of only spaces, tabs or newlines counts
        // as blank.
        return (input == null || input.trim().length() == 0);
    }

    /**
     * 取出指定字符串中的数字
     *
     * @param input
     * @return
     */
    public static String extractDigits(String input) {
        if (input == null) {
            return null;
        }
        // Strips every char except ASCII 0 to 9: "a1 b2" gives "12", and input with no digits
        // gives "".
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("").trim();
    }

    // 判断字符是否是字母、数字或者空格
    public static boolean isAlphanumericOrSpace(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || (c >= '0' && c <= '9') || c == ' ';
    }

    /**
     * 安全转换Url
     *
     * @param input
     * @return
     */
    public static String urlEncode(String input) {
        String result = null;
        if (input == null) {
            return null;
        }
        try {
            // URLEncoder applies form encoding, so a space becomes "+" rather than "%20"; an
            // encoding failure yields "".
            result = URLEncoder.encode(input, "utf-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }
        return result;
    }

    public static int getEditTextByteLength(EditText editText) {
        if (editText == null) {
            return 0;
        }
        Editable result = editText.getText();
        if (result == null) {
            return 0;
        }
        String content = result.toString();
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        // Leading and trailing whitespace is not counted; the rest uses the same width rule as
        // getByteLength.
        content = content.trim();
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (isAlphanumericOrSpace(c)) {
                length += 1;
            } else {
                length += 2;
            }
        }
        return length;
    }

    /**
     * 检测字符串中是否包含xml序列化无效字符
     *
     * @param text
     * @return
     */
    public static boolean containsXmlChar(String text) {
        int strLength = text.length();
        char ch;
        for (int i = 0; i < strLength; i++) {
            ch = text.charAt(i);
            // Returns at the first char flagged by isValidXmlChar, for example a control char in
            // 0x01 to 0x08; tab, line feed and carriage return pass.
            if (isValidXmlChar(ch)) {
                return true;
            }
        }
        return false;
    }

    // 字符不在xml允许的字符范围内时返回true
    private static boolean isValidXmlChar(char ch) {
        return (ch != 0x0 && ch != 0x9 && ch != 0xA && ch != 0xD
                && (ch < 0x20 || ch > 0xD7FF)
                && (ch < 0xE000 || ch > 0xFFFD) && (ch < 0x10000 || ch > 0x10FFFF));
    }

    public static String truncateByteLength(String srcStr, int byteLen) {
        if (isBlank(srcStr)) {
            return "";
        }
        // substringByWidth reads byteLen as an end width, so "abc中文" with 5 gives "abc中".
        if (getByteLength(srcStr) > byteLen) {
            return substringByWidth(srcStr, 0, byteLen);
        } else {
            return srcStr;
        }
    }

    /**
     * 字符宽度：字母数字空格是1个字符，其他是2个字符
     */
    public static int charWidth(char ch) {
        // Same rule as getByteLength applies to one char.
        return isAlphanumericOrSpace(ch) ? 1 : 2;
    }

    public static String truncateToCharWidth(String inputStr, int charLen) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(inputStr)) {
            return sb.toString();
        }
        if (charLen <= 0) {
            return sb.toString();
        }
        int len = 0;
        char c;
        // Unlike substringByWidth, uppercase letters count 2 here, via isLowerAlnumOrSpace.
        for (int i = 0; i < inputStr.length(); i++) {
            c = inputStr.charAt(i);
            if (len >= charLen) {
                if (len == charLen) {
                    return sb.toString();
                } else {
                    return sb.deleteCharAt(sb.length() - 1).toString();
                }
            }
            if (len >= 0) {
                sb.append(c);
            }
            if (isLowerAlnumOrSpace(c)) {
                len += 1;
            } else {
                len += 2;
            }
        }
        // A wide last char that overshoots is removed: "ab中" with charLen 3 reaches width 4 and
        // returns "ab".
        if (len > charLen) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    // 判断字符是否是英文小写字符或数字或者空格
    public static boolean isLowerAlnumOrSpace(char c) {
        return (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == ' ';
    }


    /**
     * 校验EditText，去除字符串前后的空格字符
     *
     * @param editText
     * @return
     */
    public static boolean trimEditText(EditText editText) {
        String originLocation = editText.getText().toString();
        int originLen = originLocation.length();
        originLocation = originLocation.trim();
        int newLen = originLocation.length();
        // Returns false only after rewriting the field with trimmed text and moving the cursor to
        // its end; true means nothing was trimmed.
        if (newLen < originLen) {
            editText.setText(originLocation);
            editText.setSelection(newLen);
            return false;
        }
        return true;
    }

    public static String truncateWithEllipsis(String srcStr,
                                              int byteLen) {
        if (isBlank(srcStr)) {
            return "";
        }
        if (getByteLength(srcStr) > byteLen) {
            // The text is cut at byteLen - 2 width before "..." is added: "abcdef" with 4 gives
            // "ab...". For byteLen below 2 the negative bound makes substringByWidth return "",
            // leaving just "...".
            String temp = substringByWidth(srcStr, 0, byteLen - 2);
            return temp + "...";
        } else {
            return srcStr;
        }
    }

    /**
     * 格式化数量
     *
     * @param count
     * @return
     */
    public static String formatCount(int count) {
        // Integer division truncates: 123456 gives "12万+" and 250000000 gives "2亿+"; negative
        // counts are returned unchanged.
        if (count >= 100000000) {
            return count / 100000000 + "亿+";
        }
        if (count >= 10000) {
            return count / 10000 + "万+";
        }
        return count + "";
    }


    /**
     * 根据字符宽度截取子串
     *
     * @param str
     * @param start
     * @param end
     * @return
     */
    public static String substringByWidth(String str, int start, int end) {
        // start and end are width units, not char indices. A char is kept when the width before it
        // is at least start. A wide char that overshoots end is dropped from the
        // result. For example, "ab中文c" with (0, 5) gives "ab中". Empty input, start greater than
        // end, or a negative bound gives "".
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(str)) {
            return sb.toString();
        }
        if (start > end) {
            return sb.toString();
        }
        if (start < 0 || end < 0) {
            return sb.toString();
        }
        int len = 0;
        char c;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            if (len >= end) {
                if (len == end) {
                    return sb.toString();
                } else {
                    return sb.deleteCharAt(sb.length() - 1).toString();
                }
            }
            if (len >= start) {
                sb.append(c);
            }
            if (isAlphanumericOrSpace(c)) {
                len += 1;
            } else {
                len += 2;
            }
        }
        // The length check covers a wide char that starts before start and overshoots end: "中"
        // with start 1 and end 1 appends nothing, ends at width 2, and returns "".
        if (len > end && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    // 宽度到达end时，判断最后计入的字符是否为窄字符；字符串不足end宽度时返回false
    public static boolean endsWithNarrowChar(String str, int start, int end) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (start > end) {
            return false;
        }
        if (start < 0 || end < 0) {
            return false;
        }
        boolean narrow = false;
        int len = 0;
        char c;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            // The answer is the width class of the char that brought the total to end or beyond:
            // "ab中c" with end 2 gives true from "b", and "a中b" with end 2 gives false from "中".
            if (len >= end) {
                return narrow;
            }
            if (isAlphanumericOrSpace(c)) {
                len += 1;
                narrow = true;
            } else {
                len += 2;
                narrow = false;
            }
        }
        return false;

    }

    /**
     * 缩略显示用户名称等数据
     *
     * @param name      原始名称
     * @param maxLength 最大长度
     * @return
     */
    public static String abbreviate(String name, int maxLength) {
        if (isBlank(name) || maxLength <= 0) {
            return "";
        }
        // Cuts by UTF-16 chars, not by width: "abcdef" with 3 gives "abc...".
        if (name.length() > maxLength) {
            return name.substring(0, maxLength) + "...";
        } else {
            return name;
        }
    }

    public static int measureTextWidth(String text, float fontSize) {
        if (isBlank(text)) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        // getTextBounds gives the tight ink bounds with the default typeface, which can be
        // narrower than the advance width measureText reports.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * 格式化时长
     *
     * @param durationMillis 毫秒
     * @return
     */
    public static String formatDuration(int durationMillis) {
        // Durations under one second show as "00:01"; hours appear only from 3600 seconds up,
        // unpadded: 3725000 ms gives "1:02:05".
        if (durationMillis < 1000) {
            durationMillis = 1000;
        }
        int totalSeconds = durationMillis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
