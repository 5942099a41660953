/*
 * Draws the single row shown while the adapter is in ERROR status, inflated from the error layout,
 * which contains a reload button. Binding does nothing. The button's listener is installed once,
 * when the holder is built, and forwards to the clickListener field as it stands at click time.
 * VSRecyclerAdapter.setErrorClickListener therefore works whether it is called before or after the
 * row exists.
 */
package com.baidu.eureka.widget.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.eureka.R;

/**
 * ErrorProvider
 * 加载错误提示
 */
public class ErrorProvider extends ItemProvider<Object, ErrorProvider.ErrorViewHolder> {

    private View.OnClickListener clickListener;

    /**
     * Package-private: VSRecyclerAdapter's constructor creates one and registers it under
     * TYPE_ERROR.
     */
    ErrorProvider() {
        super(ItemProviderPool.TYPE_ERROR);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ErrorViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new ErrorViewHolder(layoutInflater.inflate(R.layout.layout_recyclerview_adapter_error, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull ErrorViewHolder errorViewHolder, @NonNull Object o) {

    }

    /**
     * error ViewHolder
     */
    class ErrorViewHolder extends RecyclerView.ViewHolder {

        private Button reloadButton;
        private TextView errorText;

        ErrorViewHolder(View itemView) {
            super(itemView);
            reloadButton = itemView.findViewById(R.id.btn_reload);
            errorText = itemView.findViewById(R.id.text_error_content);
            // When no listener has been set, the click is ignored.
            reloadButton.setOnClickListener(view -> {
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
            });
        }
    }
}
