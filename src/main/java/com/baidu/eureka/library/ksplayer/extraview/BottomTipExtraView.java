/*
 * A bottom tip bar with a highlighted message, a back link and a close icon, used while the
 * clarity changes, when the change completes, and for auto-play prompts. showTip sets the current
 * type, text and button visibility, and attachTo adds the bar to a KsExtraView and marks it shown.
 * dismissType removes the bar from that parent only if the given type is the one on display, so a
 * delayed auto-hide cannot close a newer tip of another type. Back and close clicks dismiss the
 * current type; back also calls the Dismissable listener, after which the listener is cleared.
 */
package com.baidu.eureka.library.ksplayer.extraview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.api.Dismissable;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 播放器底部提示布局
 *
 */
@Instrumented
public class BottomTipExtraView extends LinearLayout implements View.OnClickListener {

	public static final int TYPE_CHANGING = 0;// 切换清晰度

	public static final int TYPE_COMPLETED = 1;

	public static final int TYPE_AUTO_PLAY = 2;// 自动播放提示

	private TextView frontTipView;

	private TextView backTipView;

	private ImageView closeView;

	private boolean shown;

	/**
	 * 提示类型
	 */
	private int viewType = -1;

	private Dismissable listener;

	public BottomTipExtraView(Context context) {
		this(context, null);
	}

	public BottomTipExtraView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BottomTipExtraView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	@Override
	public void onClick(View v) {
		XrayTraceInstrument.enterViewOnClick(BottomTipExtraView.this, v);
		int id = v.getId();
		if (id == R.id.back_tip_tv) {
			// 返回， 关闭当前提示类型
			dismissType(viewType);
			if (null != listener) {
				listener.dismiss();
				// 只点击一次
				setListener(null);
			}
		} else if (id == R.id.close_iv) {
			// 关闭提示
			dismissType(viewType);
			if (null != listener) {
				// 只点击一次
				setListener(null);
			}
		}
		XrayTraceInstrument.exitViewOnClick();
	}

	/**
	 * 设置监听
	 */
	public void setListener(Dismissable listener) {
		this.listener = listener;
	}

	private void bindViews() {
		frontTipView = (TextView) findViewById(R.id.front_tip_tv);
		backTipView = (TextView) findViewById(R.id.back_tip_tv);
		closeView = (ImageView) findViewById(R.id.close_iv);

		backTipView.setOnClickListener(this);
		closeView.setOnClickListener(this);
	}

	private void initLayout() {
		setId(R.id.player_extra_change_clarity_view);

		inflate(getContext(), R.layout.layout_ks_player_extra_bottom_tip_view, this);
		bindViews();
		shown = false;
	}

	/**
	 * 隐藏自身
	 */
	public void dismiss() {
		// shown is cleared even when the parent is not a KsExtraView and the view stays attached.
		dismissType(viewType);
		shown = false;
	}

	/**
	 * 关闭指定提示类型
	 */
	public void dismissType(int type) {
		if (type != viewType) {
			return;
		}
		View parentView = DisplayUtils.getParentView(this);
		// With any other parent the view is left in place and viewType is kept.
		if (parentView instanceof KsExtraView) {
			((KsExtraView) parentView).removeView(BottomTipExtraView.this);
			shown = false;
			viewType = -1;
		}
	}

	/**
	 * 展示提示，这是中间的文案
	 * @param type 提示类型
	 * @param title 高亮显示的文本
	 */
	public void showTip(int type, String title) {
		viewType = type;
		switch (type) {
			case TYPE_CHANGING:// 切换清晰度时
				backTipView.setVisibility(GONE);
				closeView.setVisibility(INVISIBLE);
				// The highlight assumes the title starts at character 5 of the formatted string.
				// For a 2-character title it colors characters 5 to 7.
				setTipText(R.string.vv_clarity_changing, title, 5, 5 + title.length());
				break;
			case TYPE_COMPLETED:// 切换清晰度完成后
				// 先移除尚未执行的自动关闭
				removeCallbacks(hideRunnable);
				backTipView.setVisibility(GONE);
				closeView.setVisibility(VISIBLE);
				setTipText(R.string.vv_clarity_change_completed, title, 4, 4 + title.length());
				// The tip hides itself after 5 s through hideRunnable.
				postDelayed(hideRunnable, 5000L);
				break;
			case TYPE_AUTO_PLAY:// 自动播放
				// Only this type shows the back link, whose click also calls the listener's
				// dismiss.
				setTipText(R.string.vv_auto_play_title, title, 5, 5 + title.length());
				backTipView.setVisibility(VISIBLE);
				closeView.setVisibility(VISIBLE);
				break;
			default:
				// An unknown type leaves the views unchanged and marks that no tip is shown.
				viewType = -1;
				break;
		}
	}

	/**
	 * 设置提示文本
	 * @param resId 占位符资源
	 * @param title 占位文本内容
	 * @param start 高亮起始
	 * @param end 高亮结尾
	 */
	private void setTipText(int resId, String title, int start, int end) {
		// 中间的文本
		String text = getResources().getString(resId, title);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red));
		Spannable change = new SpannableString(text);
		// The red color covers characters from start up to, but not including, end.
		change.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		frontTipView.setText(change);
	}

	/**
	 * 将本视图添加到父视图
	 * @param parent 必须是 KsExtraView 视图
	 */
	public void attachTo(View parent) {
		if (parent instanceof KsExtraView) {
			((KsExtraView) parent).layoutExtraView(this, 11);
			// shown becomes true only when the bar was actually added to a KsExtraView.
			shown = true;
		}
	}

	public boolean isTipShown() {
		return shown;
	}

	/**
	 * 获取当前展示提示的类型
	 * @return 若没有展示，则返回-1
	 */
	public int getCurrentViewType() {
		return viewType;
	}

	private Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			// Targets only TYPE_COMPLETED. If another type is shown by then, dismissType returns
			// without effect.
			dismissType(BottomTipExtraView.TYPE_COMPLETED);
		}
	};
}
