/*
 * Shows an optional header view followed by one row per certificate item, each row bound to its
 * CertItem through data binding. Setting a header with setHeaderView shifts every item position by
 * one; view type 0 is the header and 1 a certificate row. A row shows the picture and delete icon
 * only when the item has an upload URL, a spinner while uploading, and a retry button after a
 * failed upload. Taps on its content, delete icon and retry button go to the ImageActionAdapter.
 */
package com.baidu.eureka.page.authentication;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.LayoutAuthCertificateViewBinding;
import com.baidu.eureka.imageloader.core.ImageLoader;

import java.util.List;

/**
 * The overseas screen's list: the name/ID header, then one photo slot per certificate type. Taps
 * on a slot go to the {@link ImageActionAdapter}.
 */
public class AuthCertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AuthOverseasViewModel.CertItem> items;
    private final ImageActionAdapter actionListener;
    /**
     * Null means no header; headerCount then gives 0 and positions map straight to items.
     */
    private View headerView;

    public AuthCertificateAdapter(List<AuthOverseasViewModel.CertItem> items, ImageActionAdapter actionListener) {
        this.items = items;
        this.actionListener = actionListener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The header row is an empty FrameLayout; the header view itself is attached in
            // onBindViewHolder.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(container);
        }
        LayoutAuthCertificateViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_auth_certificate_view, parent, false);
        return new Holder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ViewGroup container = (ViewGroup) holder.itemView;
            // A view can have only one parent, so the header is detached from any earlier
            // container before being added to this one. Binding the container that already holds
            // it leaves it untouched.
            if (headerView.getParent() != container) {
                if (headerView.getParent() != null) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                container.removeAllViews();
                container.addView(headerView);
            }
            return;
        }
        // With a header, position 3 maps to items.get(2).
        AuthOverseasViewModel.CertItem item = items.get(position - headerCount());
        LayoutAuthCertificateViewBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setViewModel(item);
        binding.titleText.setText(item.title);
        boolean hasImage = !TextUtils.isEmpty(item.uploadUrl);
        binding.frontImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            ImageLoader.getInstance().loadImage(holder.itemView.getContext(), item.uploadUrl, binding.frontImage);
        }
        binding.deleteIcon.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        // uploading: the upload runs; uploadFailed without uploading: it failed and may be retried.
        binding.uploadLayout.setVisibility(item.uploading ? View.VISIBLE : View.GONE);
        // The retry button needs an image, a finished upload and a failure: uploading false,
        // uploadFailed true and uploadUrl non-empty.
        binding.submitButton.setVisibility(!item.uploading && item.uploadFailed && hasImage ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind because a recycled row arrives still bound to an earlier
        // item.
        binding.contentLayout.setOnClickListener(v -> actionListener.onPick(item));
        binding.deleteIcon.setOnClickListener(v -> actionListener.onDelete(item));
        binding.submitButton.setOnClickListener(v -> actionListener.onRetry(item));
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
