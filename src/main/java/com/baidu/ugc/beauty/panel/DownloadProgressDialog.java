/*
 * Shows a dialog with a round progress bar scaled 0 to 100 and a cancel text that dismisses it.
 * Progress arrives as a fraction through updateProgress. Every dismissal, whether from the cancel
 * text or from elsewhere, goes through onDismiss, which hands the caller's canceled flag to the
 * DismissListener given at construction.
 */
package com.baidu.ugc.beauty.panel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.baidu.ugc.R;
import com.baidu.ugc.ui.widget.RoundProgressBar;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class DownloadProgressDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private Context context;
    private TextView cancelText;
    private RoundProgressBar progressBar;
    private DismissListener listener;
    /**
     * Only callers set this, through setCanceled or directly; the dialog itself never changes it,
     * so onDismissed receives whatever was set before the dismissal.
     */
    public boolean canceled = false;

    public interface DismissListener {
        public void onDismissed(boolean noCancel);
    }

    public DownloadProgressDialog(Context context, DismissListener listener) {
        super(context, R.style.GuideDialog);
        this.context = context;
        this.listener = listener;
        initView();
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        if (view.getId() == R.id.loading_cancel_text) {
            dismiss();
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDismissed(canceled);
        }
    }

    private void initView() {
        setContentView(R.layout.download_progress_view);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        progressBar = (RoundProgressBar) findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setRoundProgressColor(context.getResources().getColor(R.color.white));

        cancelText = (TextView) findViewById(R.id.loading_cancel_text);
        cancelText.setOnClickListener(this);

        // Because the dialog registers itself, the listener fires on any dismiss, not only after
        // the cancel click.
        setOnDismissListener(this);
    }

    public void updateProgress(float progress) {
        if (progressBar != null) {
            int prog = progressBar.getProgress();
            if (prog != progress) {
                // The input is a fraction: 0.42 becomes progress 42 of the maximum 100 set in
                // initView.
                progressBar.setProgress((int)(progress * 100));
            }
        }
    }
}
