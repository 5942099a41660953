/*
 * Shows a full-screen dialog holding a round progress bar with a maximum of 100, updated through
 * updateProgress with whole percentages.
 */
package com.baidu.ugc.beauty.panel;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.ugc.R;
import com.baidu.ugc.ui.widget.RoundProgressBar;

public class MergeProgressDialog extends Dialog {

    private RoundProgressBar progressBar;

    public MergeProgressDialog(Context context) {
        super(context, R.style.GuideDialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.widget_merge_video_progress_view);

        Window window = getWindow();
        if(window != null) {
            // The flag hides the status bar while the dialog is shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        progressBar = (RoundProgressBar) findViewById(R.id.progress_bar);
        progressBar.setMax(100);
    }

    public void updateProgress(int progress) {
        if (progressBar != null) {
            int prog = progressBar.getProgress();
            // Unlike the download dialog, the value is used as it is, so 37 shows as 37 of 100.
            if (prog != progress) {
                progressBar.setProgress(progress);
            }
        }
    }
}
