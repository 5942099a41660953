package com.baidu.eureka.activity.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.baike.common.net.UserMessageDetailModel;
import com.baidu.eureka.R;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.timer.StringUtils;

/**
 * Shows one message, identified by the id passed in through newIntent.
 */
public class MessageDetailActivity extends BaseTitleActivity implements MessageDetailView {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_time)
    TextView mTextTime;
    @BindView(R.id.text_content)
    TextView mTextContent;
    private long messageId;

    private static String EXTRA_ID_KEY = "_id";

    private MessageDetailPresenter presenter = new MessageDetailPresenter(this);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_user_msg_detail);
        initTitle();
        Intent intent = getIntent();
        // The detail is requested only when an intent exists.
        if (intent != null) {
            // Without the extra, the id is -1, and that value is still requested.
            messageId = intent.getLongExtra(EXTRA_ID_KEY, -1);
            loadDetail();
        }
    }

    private void initTitle() {
        setTitleText(getResources().getString(R.string.user_msg_title));
    }

    private void loadDetail() {
        showLoadingState();
        presenter.requestDetail(messageId);
    }

    /**
     * Retry requests the same messageId again.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadDetail();
    }

    @Override
    public void onDetailLoaded(UserMessageDetailModel result, ErrorCode errorCode) {
        // result is read only on SUCCESS. Any other code shows the empty state.
        if (errorCode == ErrorCode.SUCCESS) {
            showErrorState();
            mTextTitle.setText(result.title);
            mTextContent.setText(result.content);
            mTextTime.setText(StringUtils.formatTime(result.createTime));
        } else {
            showEmptyState();
        }
    }

    @Override
    protected BasePresenter createDelegate() {
        return presenter;
    }

    /**
     * Writes the id under the same key that onCreate reads it back from.
     */
    public static Intent newIntent(Context context, long id) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra(EXTRA_ID_KEY, id);
        return intent;
    }

}
