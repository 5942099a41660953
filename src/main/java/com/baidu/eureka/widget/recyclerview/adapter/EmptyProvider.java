/*
 * Draws the single placeholder row that a VSRecyclerAdapter shows in its EMPTY status, registered
 * under ItemProviderPool.TYPE_EMPTY. The constructors and setters only store settings.
 * bindViewHolder applies them to the inflated layout each time the row is bound, and treats a
 * value of zero or less as "keep the layout's own value". The optional button appears only when a
 * button text resource is set, and its clicks go to whatever listener is stored when the click
 * happens.
 */
package com.baidu.eureka.widget.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;

/**
 * EmptyProvider
 * 无内容时显示空提示。
 */
public class EmptyProvider extends ItemProvider<Object, EmptyProvider.EmptyViewHolder> {

    /**
     * Read when the button is clicked, not when it is bound, so a listener set after binding still
     * receives clicks.
     */
    private View.OnClickListener clickListener;
    // 图片是否显示，默认VISIBLE
    private int visibility = View.VISIBLE;// 0

    /**
     * This field and the fields below default to zero, meaning unset: bindViewHolder applies each
     * one only when it is greater than zero. The height and the margins are pixel values written
     * into layout params.
     */
    private int height;
    private int buttonTextRes;
    private int textRes;
    private int textTopMargin;
    private int imageTopMargin;

    public EmptyProvider() {
        super(ItemProviderPool.TYPE_EMPTY);
    }

    public void setImageTopMargin(int imageTopMargin) {
        this.imageTopMargin = imageTopMargin;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setTextTopMargin(int textTopMargin) {
        this.textTopMargin = textTopMargin;
    }

    public void setTextResId(@StringRes int textRes) {
        this.textRes = textRes;
    }

    /**
     * 设置无内容Empty提示文字
     *
     * @param textRes 提示文字
     */
    public EmptyProvider(@StringRes int textRes) {
        super(ItemProviderPool.TYPE_EMPTY);
        this.textRes = textRes;
    }

    /**
     * 设置无内容Empty的ViewHolder高度
     *
     * @param height 高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Both are string resource ids. A button id of zero hides the button on the next bind.
     */
    public void setButtonAndTextRes(@StringRes int buttonTextRes, @StringRes int textRes) {
        this.buttonTextRes = buttonTextRes;
        this.textRes = textRes;
    }

    public EmptyProvider(@StringRes int buttonTextRes, @StringRes int textRes) {
        super(ItemProviderPool.TYPE_EMPTY);
        this.buttonTextRes = buttonTextRes;
        this.textRes = textRes;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected EmptyViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // Inflating with the parent but without attaching gives the root view the parent's layout
        // params, which bindViewHolder later edits. RecyclerView attaches the view itself.
        return new EmptyViewHolder(layoutInflater.inflate(R.layout.layout_recyclerview_adapter_empty, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull EmptyViewHolder emptyViewHolder, @NonNull Object item) {
        // A reused holder keeps a height written by an earlier bind, even if height is later set
        // back to zero.
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = emptyViewHolder.itemView.getLayoutParams();
            layoutParams.height = height;
            emptyViewHolder.itemView.setLayoutParams(layoutParams);
        }

        if (textRes > 0) {
            // The text margin is applied only together with a text resource. The cast needs the
            // TextView's parent to supply margin layout params.
            if (textTopMargin > 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) emptyViewHolder.emptyText.getLayoutParams();
                layoutParams.topMargin = textTopMargin;
                emptyViewHolder.emptyText.setLayoutParams(layoutParams);
            }
            emptyViewHolder.emptyText.setText(textRes);
        }

        // The same cast requirement applies to the ImageView's parent.
        if (imageTopMargin > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) emptyViewHolder.imageView.getLayoutParams();
            layoutParams.topMargin = imageTopMargin;
            emptyViewHolder.imageView.setLayoutParams(layoutParams);
        }
        emptyViewHolder.imageView.setVisibility(visibility);

        if (buttonTextRes > 0) {
            emptyViewHolder.refreshButton.setText(buttonTextRes);
            emptyViewHolder.refreshButton.setVisibility(View.VISIBLE);
            // A null clickListener makes the click do nothing.
            emptyViewHolder.refreshButton.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            });
        } else {
            // Both the hiding and the clearing are needed because a recycled holder may have been
            // bound before with a visible button and a listener.
            emptyViewHolder.refreshButton.setVisibility(View.GONE);
            emptyViewHolder.refreshButton.setOnClickListener(null);
        }
    }

    public EmptyProvider(@StringRes int buttonTextRes, @StringRes int textRes, int imageTopMargin) {
        super(ItemProviderPool.TYPE_EMPTY);
        this.buttonTextRes = buttonTextRes;
        this.textRes = textRes;
        this.imageTopMargin = imageTopMargin;
    }

    /**
     * empty ViewHolder
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView emptyText;
        private ImageView imageView;
        private Button refreshButton;

        /**
         * Views are looked up once per holder. The ids come from the empty layout.
         */
        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyText = itemView.findViewById(R.id.text_empty_content);
            imageView = itemView.findViewById(R.id.image_view);
            refreshButton = itemView.findViewById(R.id.btn_refresh);
        }
    }
}
