/*
 * Header view for a user page. It inflates its own layout, binds its child views, and shows a
 * user's avatar, name, brief, contribution count and tag chips from a PersonalV2 response. The tag
 * list is handed to a TagAdapter at construction; bindInfo refills that same list in place rather
 * than assigning a new one, then tells the adapter to redraw. bindInfo also records the celebrity
 * type and whether the profile is the viewer's own, so other code can read them.
 */
package com.baidu.eureka.page.user;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.network.PersonalInfoV2;
import com.baidu.eureka.network.PersonalV2;
import com.baidu.eureka.widget.flowlayout.FlowAdapter;
import com.baidu.eureka.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class UserHeaderView extends FrameLayout {
    @BindView(R.id.user_headerview_avator)
    ImageView avatorImg;

    @BindView(R.id.user_headerview_name)
    TextView nameText;

    /**
     * Marker string appended as the last tag on one's own profile, so the tag area can offer an
     * add-tag entry.
     */
    private static final String ADD_NEW_TAG = "TAG_ADD_NEW";

    @BindView(R.id.user_headerview_tag_container)
    TagFlowLayout tagContainer;

    @BindView(R.id.user_headerview_desc)
    TextView descText;

    @BindView(R.id.user_headerview_info_contribute)
    TextView contributeCount;

    @BindView(R.id.user_headerview_info_amount_hint)
    TextView contributeHint;

    Context context;

    /**
     * Tag texts shown in the flow layout; bindInfo refills this list in place.
     */
    ArrayList<String> tags = new ArrayList<>();

    private FlowAdapter tagAdapter;

    private String userName;

    /**
     * Copied from the last bound profile; a value of 3 also makes bindInfo hide the tag container.
     */
    int celebrityType;

    /**
     * True when the last bound profile had oneself == 1.
     */
    boolean oneself;

    public UserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UserHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public UserHeaderView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Inflates into this FrameLayout itself, so ButterKnife can use this view as both target and
     * source. Binding must come before the adapter setup because tagContainer is one of the bound
     * fields.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_user_headerview, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, this);
        tagAdapter = new TagAdapter(this, tags);
        tagContainer.setAdapter(tagAdapter);
        tagContainer.setOnTagClickListener(new TagClickListener(this));
    }

    /**
     * Does nothing when the response or its info is null. isFriendUser decides avatar loading, the
     * brief's text color and whether the contribution count shows. personalTags is iterated
     * without a null check, so it must be non-null.
     */
    public void bindInfo(PersonalV2 personalInfo, boolean isFriendUser) {
        if (personalInfo != null) {
            PersonalInfoV2 userInfo = personalInfo.info;
            if (userInfo != null) {
                // The avatar loads only for isFriendUser with a non-empty URL; otherwise the image
                // view keeps whatever it showed before.
                if (isFriendUser && !TextUtils.isEmpty(userInfo.avatar)) {
                    ImageLoader.getInstance().loadImage(context, personalInfo.info.avatar, avatorImg);
                }
                userName = personalInfo.info.name;
                nameText.setText(userName);

                if (TextUtils.isEmpty(personalInfo.info.brief)) { // 没有简介则隐藏
                    descText.setVisibility(GONE);
                } else {
                    descText.setVisibility(VISIBLE);
                    descText.setText(personalInfo.info.brief);
                }

                if (isFriendUser) {
                    descText.setTextColor(Color.parseColor("#FFFFFF"));
                    // Shows the raw lemmaViewCount as plain decimal text.
                    contributeCount.setText(String.valueOf(personalInfo.info.lemmaViewCount));
                    contributeHint.setVisibility(VISIBLE);
                    contributeCount.setVisibility(VISIBLE);
                } else {
                    descText.setTextColor(Color.parseColor("#9495AB"));
                    contributeHint.setVisibility(GONE);
                    contributeCount.setVisibility(GONE);
                }

                // Clearing first keeps tags from piling up across repeated binds.
                tags.clear();
                for (int i = 0; i < personalInfo.info.personalTags.size(); i++) {
                    tags.add(personalInfo.info.personalTags.get(i).tag);
                }
                // 这里如果是自己的tag 还可以添加一个tag
                if (personalInfo.info.oneself == 1) {
                    tags.add(ADD_NEW_TAG);
                }
                tagAdapter.notifyDataChanged();
                // Example: celebrityType 3 hides the tags even when the list has entries. An own
                // profile with no tags still holds the add marker, so its tag area stays visible
                // unless the type is 3.
                if (tags.size() == 0 || 3 == personalInfo.info.celebrityType) {
                    tagContainer.setVisibility(GONE);
                } else {
                    tagContainer.setVisibility(VISIBLE);
                }
                PersonalInfoV2 detailInfo = personalInfo.info;
                celebrityType = detailInfo.celebrityType;
                oneself = detailInfo.oneself == 1;
            }
        }
    }

    /**
     * Counts under 10000 print as they are. Larger counts are divided by 10000, shown to one
     * decimal and given a w suffix; for example, 12345 gives 1.2w, with the decimal mark following
     * the default locale.
     */
    private static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.format("%.1f", ((float) count / 10000)) + "w";
        }
    }


}
