/*
 * Turns plain text with line breaks into HTML-styled spans, and replaces the URLSpans in a
 * TextView with spans that open their URL through WebViewUtils. linkifyUrls expects the TextView
 * to already hold spanned text, such as the result of fromHtml; plain strings are left as they
 * are.
 */
package com.baidu.eureka.page.common.html;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.page.web.WebViewUtils;
import com.baidu.eureka.tools.utils.StringHelper;

public class HtmlUtils {
    public static Spanned fromHtml(String html) {
        // Windows line endings must be replaced first; replacing \n first would leave a stray \r
        // before each <br />.
        String newHtml = html.replace("\r\n", "<br />");
        newHtml = newHtml.replace("\n", "<br />");
        return Html.fromHtml(newHtml.replace(" ", " "));
    }

    //给TextView中的超链接设置点击事件
    public static void linkifyUrls(Context context, TextView textView) {
        // The movement method is set before the Spannable check, so it applies even when the
        // method returns early.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable)) {
            return;
        }
        int end = text.length();
        Spannable spannable = (Spannable) textView.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Removes every span copied from the text, so only the LinkSpans added below remain on the
        // result.
        builder.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            LinkSpan linkSpan = new LinkSpan(context, urlSpan.getURL());
            // Each LinkSpan covers exactly the range of the URLSpan it replaces.
            builder.setSpan(linkSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    private static class LinkSpan extends ClickableSpan {
        private String url;

        private Context context;

        LinkSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // URLs that StringHelper counts as empty are ignored, so the click then does nothing.
            if (!StringHelper.isEmptyText(url, true)) {
                WebViewUtils.openUrl(context, url);
            }
        }
    }
}
