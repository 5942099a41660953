/*
 * Shows the About screen: a version line built from AppInfo.versionName, and a link text in which
 * two character ranges open the user agreement and the privacy policy. onCreate sets the layout
 * before initViews, because the bound TextViews can only be used once the content view exists.
 * buildLinkText wraps each range in a LinkSpan2 that passes clicks on to its listener.
 */
package com.baidu.eureka.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.util.StringUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseTitleActivity {

    @BindView(R.id.text_version)
    TextView mTextVersion;
    @BindView(R.id.text_link)
    TextView mTextLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }

    private void initViews(){
        setTitleRes(R.string.about_title);
        mTextVersion.setText(getString(R.string.text_version_format, AppInfo.versionName));
        String linkStr = getResources().getString(R.string.about_link);
        mTextLink.setText(buildLinkText(linkStr));
        // A highlight colour of 0 is transparent, so a tapped span gets no tinted background.
        mTextLink.setHighlightColor(0);
        // Without LinkMovementMethod the TextView does not send touches to ClickableSpans, so
        // neither range would respond.
        mTextLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Span that hands clicks to the listener it was given and paints its text in the about-link
     * colour with no underline, replacing ClickableSpan's default link look.
     */
    private class LinkSpan2 extends ClickableSpan{
        private View.OnClickListener listener;

        public LinkSpan2(View.OnClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(AboutActivity.this.getResources().getColor(R.color.about_link_color));
            ds.setUnderlineText(false);
        }
    }

    public static Intent createIntent(Context context){
        return new Intent(context, AboutActivity.class);
    }

    // Makes the character ranges 1-5 and 8-12 of the link text clickable
    private SpannableString buildLinkText(String linkStr){
        // The inner call adds the agreement span, and the outer call adds the privacy span to the
        // text that the inner call returns.
        return StringUtils.addClickableSpan(
                StringUtils.addClickableSpan(linkStr, 1, 5, new LinkSpan2(new UserAgreementListener(this))),
                8, 12, new LinkSpan2(new PrivacyPolicyListener(this)));
    }
}
