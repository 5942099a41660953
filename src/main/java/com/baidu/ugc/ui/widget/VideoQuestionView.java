/*
 * Stacks three white TextViews vertically for the head line, the question and the tail, each
 * filled by its own setter. hide takes the view out of layout, show brings it back only when a
 * question is set, and startShowAnimation fades it in from fully transparent.
 */
package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The question a capture answers: head line, question and tail, shown over the camera.
 */
public class VideoQuestionView extends LinearLayout {
    private final TextView headLine;
    private final TextView question;
    private final TextView tail;

    public VideoQuestionView(Context context) {
        this(context, null);
    }

    public VideoQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added in this order, so the head line sits on top and the tail at the
        // bottom.
        setOrientation(VERTICAL);
        headLine = new TextView(context);
        question = new TextView(context);
        tail = new TextView(context);
        addView(headLine);
        addView(question);
        addView(tail);
        // Drawn over the black camera area: light text.
        headLine.setTextColor(Color.WHITE);
        question.setTextColor(Color.WHITE);
        tail.setTextColor(Color.WHITE);
        // 16 dp of padding on each side, turned into pixels by screen density and truncated; e.g.
        // density 3 gives 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setHeadLine(String text) {
        headLine.setText(text);
    }

    public void setQuestion(String text) {
        question.setText(text);
    }

    public void setTail(String text) {
        tail.setText(text);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Shows the view again only if it has a question.
     */
    public void show() {
        // An empty question leaves visibility unchanged, so a hidden view stays gone.
        if (question.getText().length() > 0) {
            setVisibility(View.VISIBLE);
        }
    }

    public void startShowAnimation() {
        // Alpha is reset to 0 first so the 300 ms fade always starts from invisible; visibility
        // itself is not touched.
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }
}
