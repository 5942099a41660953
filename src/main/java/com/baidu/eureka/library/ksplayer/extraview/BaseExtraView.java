package com.baidu.eureka.library.ksplayer.extraview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图基类，提供对子View的基本管理
 *
 */
@Instrumented
class BaseExtraView extends FrameLayout implements View.OnClickListener {

	/**
	 * State to distinguish the child
	 */
	public static final int STATE_NONE = -1;
	/**
	 * Appear with player UI, player UI interaction will be hiding or showing
	 */
	public static final int STATE_PLAYER_UI = 0;
	/**
	 * Shown when the player UI is hidden, hidden when the player UI is shown
	 */
	public static final int STATE_HIDE_ON_UI = 1;
	/**
	 * Hidden when the container is clicked
	 */
	public static final int STATE_CLICK_HIDE = 2;
	/**
	 * The default, independent UI
	 */
	public static final int STATE_DEFAULT = 3;

	/**
	 * Maps each child's view id to its state. Children are tracked by id, so every child must have
	 * one.
	 */
	private SparseIntArray childStates = new SparseIntArray();

	public BaseExtraView(@NonNull Context context) {
		this(context, null);
	}

	public BaseExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseExtraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup();
	}

	@Override
	public void addView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// Children without layout params are added with WRAP_CONTENT in both directions.
		this.addView(child, params == null ? new ViewGroup.LayoutParams(
		         ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : params);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		// Every plain addView registers the child as STATE_DEFAULT.
		addViewWithState(child, params, STATE_DEFAULT);
	}

	/**
	 * add child view to the extra view
	 * @param child the child view, must have an id
	 * @param params child layout params
	 * @param state the state of child view, should be {@link #STATE_PLAYER_UI STATE_PLAYER_UI},
	 *              {@link #STATE_HIDE_ON_UI STATE_HIDE_ON_UI},
	 *              {@link #STATE_CLICK_HIDE STATE_CLICK_HIDE},
	 *              or {@link #STATE_DEFAULT STATE_DEFAULT}
	 * @throws RuntimeException if the child is null or has no id
	 */
	public void addViewWithState(View child, ViewGroup.LayoutParams params, int state) throws RuntimeException {
		if (null == child || child.getId() == View.NO_ID) {
			throw new RuntimeException("view or id is null, can't add...");
		}

		// A second child with an id already registered replaces the attached one instead of adding
		// a duplicate.
		if (childStates.indexOfKey(child.getId()) >= 0) {
			// already there, remove it first
			View oldChild = this.findViewById(child.getId());
			if (null != oldChild) {
				super.removeView(oldChild);
			}
		}
		// When params is null, the child's own layout params are used.
		super.addView(child, null == params ? child.getLayoutParams() : params);
		childStates.put(child.getId(), state);
	}

	/**
	 * find the child views of state
	 */
	public List<View> findViewsByState(int state) {
		List<View> views = new ArrayList<>();
		for (int i = 0; i < childStates.size(); i++) {
			int childState = childStates.valueAt(i);
			if (state == childState) {
				View childView = findViewById(childStates.keyAt(i));
				if (null != childView) {
					views.add(childView);
				}
			}
		}
		return views;
	}

	/**
	 * find a child view of state
	 */
	public View findViewByState(int state) {
		// When several children share the state, this returns the one with the smallest id,
		// because SparseIntArray keeps keys sorted.
		int index = childStates.indexOfValue(state);
		return index > -1 ? findViewById(childStates.keyAt(index)) : null;
	}

	/**
	 * make the container not clickable and hide the attached children of state STATE_CLICK_HIDE
	 */
	public void hideClickableChildren() {
		// Turning off clickability means clicks pass through the container until a
		// STATE_CLICK_HIDE child is shown again.
		setClickable(false);
		for (int i = 0; i < childStates.size(); i++) {
			View child = findViewById(childStates.keyAt(i));
			int state = childStates.valueAt(i);
			if (null != child && state == STATE_CLICK_HIDE) {
				child.setVisibility(GONE);
			}
		}
	}

	public boolean isChildAttached(View view) {
		// findViewById searches the whole subtree, so a nested view or the container itself with
		// that id also counts.
		return null != view && findViewById(view.getId()) != null;
	}

	@Override
	public void onClick(View v) {
		XrayTraceInstrument.enterViewOnClick(this, v);
		// Only clicks on the container itself hide the click-hide children.
		if (v == this) {// expect view container
			hideClickableChildren();
		}
		XrayTraceInstrument.exitViewOnClick();
	}

	/**
	 * set visibility of the child view, the view should be added
	 * @param child the view instance
	 * @param visibility of visible
	 */
	public void setChildVisibility(View child, int visibility) {
		if (null == child || child.getId() == View.NO_ID) {
			throw new RuntimeException("view or id is null, can't add...");
		}

		View attachedView = findViewById(child.getId());
		// only change the attached instance
		if (null != attachedView) {
			attachedView.setVisibility(visibility);
			// Showing a click-hide child registers the container as click listener, which also
			// makes it clickable. Hiding one makes the container pass clicks through.
			if (childStates.get(child.getId(), STATE_NONE) == STATE_CLICK_HIDE) {
				if (visibility == View.VISIBLE) {
					setOnClickListener(this);
				} else {
					setClickable(false);
				}
			}
		}
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		childStates.clear();
	}

	@Override
	public void removeView(View view) {
		// Unlike ViewGroup, this throws for a null view or a view without an id.
		if (null == view || view.getId() == View.NO_ID) {
			throw new RuntimeException("view or id is null, can't rm...");
		}
		logMessage("removeView() -> viewId = " + view.getId());
		super.removeView(view);
		childStates.delete(view.getId());
	}

	/**
	 * call when the player UI visibility changing,
	 * all children with state STATE_PLAYER_UI or STATE_HIDE_ON_UI change, others do not change
	 * @param visibility visibility of the player UI
	 */
	public void setChildVisibilityWhenPlayerUI(int visibility) {
		logMessage("setChildVisibilityWhenPlayerUI...");
		for (int i = 0; i < childStates.size(); i++) {
			View childView = findViewById(childStates.keyAt(i));
			if (null == childView) {
				continue;
			}
			int state = childStates.valueAt(i);
			switch (state) {
				case STATE_PLAYER_UI:
					childView.setVisibility(visibility);
					break;
				case STATE_HIDE_ON_UI:
					// This state is the inverse of the player UI: visible when the UI is GONE or
					// INVISIBLE, gone when it is VISIBLE.
					if (visibility == GONE || visibility == INVISIBLE) {
						// player UI hidden, child should be visible
						childView.setVisibility(VISIBLE);
					} else {// player UI not gone, child should be gone
						childView.setVisibility(GONE);
					}
					break;
				default:
					break;
			}
		}
	}


	private void setup() {
	}

	private void logMessage(String message) {
		PlayerLog.log("KsExtraView", message);
	}
}
