/*
 * Manages a list of proof images in a three-column grid, laid out in order as header views, image
 * cells, an optional pick cell and footer views. Picking opens the album with request 3001.
 * onActivityResult and addLocalImageFileList append one ImagePickInfo per returned path and start
 * its upload at once through AuthAccountManager, with UploadCallback taking the result. Each image
 * cell reads its ImagePickInfo flags to show an uploading overlay or a retry container. The host
 * fragment's activity results reach this adapter only when passed to onActivityResult.
 */
package com.baidu.eureka.page.authentication;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.ImagePickItemBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.tools.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Proof images of a certification screen in a three-column grid below the screen's headers: each
 * picked image is uploaded at once (compressed, through {@link AuthAccountManager}), shows its
 * upload state, can be retried or removed; a pick cell adds images from the album (up to
 * {@link #maxPickCount}, returned under "result_imgs").
 * View types: 0 header, 1 image, 2 footer, 3 pick cell.
 */
public class ImagePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MAX_COUNT = 9;
    public static final int REQUEST_PICK_IMAGE = 3001;

    /**
     * The album is launched from this fragment, so its result arrives in that fragment's
     * onActivityResult.
     */
    public final Fragment fragment;
    public final boolean isReplaceItem;
    public final List<ImagePickInfo> imageList = new ArrayList<>();
    /**
     * Both setOnAddClickListener and setOnItemDeleteListener set this field, so only the last one
     * set is kept. It runs once after images from the album are added.
     */
    public Function0<Unit> dataChangeListener;
    public Function0<Unit> uploadCompletListener;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Even while this is true, the pick cell hides once the list holds maxPickCount images.
     */
    private boolean pickVisible = true;

    public ImagePickAdapter(Fragment fragment, RecyclerView recyclerView, boolean isReplaceItem) {
        this.fragment = fragment;
        this.isReplaceItem = isReplaceItem;
        // The span lookup and the spacing decoration both get this adapter, and the adapter
        // installs itself on the RecyclerView, so callers need not do so.
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 3);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        int spacing = DisplayUtils.dpToPx(recyclerView.getContext(), 16f);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, DisplayUtils.dpToPx(recyclerView.getContext(), 1f), this));
        recyclerView.setAdapter(this);
    }

    public void setUploadCompletListener(Function0<Unit> listener) {
        uploadCompletListener = listener;
    }

    public List<ImagePickInfo> getImageList() {
        return imageList;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setImagePickGone() {
        pickVisible = false;
        notifyDataSetChanged();
    }

    public void setImagePickVisible() {
        pickVisible = true;
        notifyDataSetChanged();
    }

    public boolean hasUploading() {
        // True while any upload request is still running.
        for (ImagePickInfo info : imageList) {
            if (info.getUploading()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNeedUpload() {
        // True when any image has needUpload set; uploadPic clears it when an upload starts.
        for (ImagePickInfo info : imageList) {
            if (info.getNeedUpload()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Images already on the server (a former submission) join the list as uploaded.
     */
    public void addNetImageList(List<ImagePickInfo> list) {
        // These images are added as given, with no upload started.
        imageList.addAll(list);
        notifyDataSetChanged();
    }

    public void uploadPic(ImagePickInfo info) {
        // The flags change before the request, so a rebind already shows the uploading overlay and
        // hides the retry container.
        info.setUploading(true);
        info.setNeedUpload(false);
        AuthAccountManager.getInstance().uploadImage(fragment.getActivity(), info.getUri(), false,
                new UploadCallback(this, info));
    }

    /**
     * Takes the image picked by the pick cell; returns false for other requests.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE) {
            // False tells the caller the result belongs elsewhere. True is returned for 3001 even
            // when the pick was cancelled or empty, so the caller knows it was consumed.
            return false;
        }
        String[] paths = data == null ? null : data.getStringArrayExtra("result_imgs");
        if (resultCode == Activity.RESULT_OK && paths != null) {
            // Every returned path is added and uploaded at once; the listener then runs once for
            // the whole batch.
            for (String path : paths) {
                ImagePickInfo info = new ImagePickInfo(path);
                imageList.add(info);
                uploadPic(info);
            }
            notifyDataSetChanged();
            if (dataChangeListener != null) {
                dataChangeListener.invoke();
            }
        }
        return true;
    }

    public List<String> getPreviewList() {
        List<String> list = new ArrayList<>();
        for (ImagePickInfo info : imageList) {
            // Once an upload has succeeded the server's picture URL is used; otherwise the local
            // URI.
            list.add(info.getUploadPic() != null ? info.getUploadPic().picUrl : info.getUri());
        }
        return list;
    }

    private boolean showPick() {
        return pickVisible && imageList.size() < maxPickCount;
    }

    @Override
    public int getItemCount() {
        // With 1 header, 4 images, the pick cell and 1 footer, the count is 7: position 0 is the
        // header, 1 to 4 the images, 5 the pick cell and 6 the footer.
        return headers.size() + imageList.size() + (showPick() ? 1 : 0) + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return 0;
        }
        position -= headers.size();
        if (position < imageList.size()) {
            return 1;
        }
        position -= imageList.size();
        if (showPick()) {
            if (position == 0) {
                return 3;
            }
            // Steps past the pick cell, so any position left is a footer.
            position--;
        }
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Image and pick cells share one layout and differ only in which parts are visible;
        // headers and footers get empty frames.
        if (viewType == 1 || viewType == 3) {
            ImagePickItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.layout_item_image_pick, parent, false);
            return new Holder(binding.getRoot());
        }
        ViewGroup holderView = new android.widget.FrameLayout(parent.getContext());
        holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0 || type == 2) {
            View view = type == 0 ? headers.get(position)
                    : footers.get(position - headers.size() - imageList.size() - (showPick() ? 1 : 0));
            ViewGroup container = (ViewGroup) holder.itemView;
            // A view has one parent, so it is moved out of any earlier container; rebinding its
            // own container skips the move.
            if (view.getParent() != container) {
                container.removeAllViews();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
            return;
        }
        ImagePickItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (type == 3) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.pickImage.setVisibility(View.GONE);
            binding.deleteIcon.setVisibility(View.GONE);
            binding.uploadingLayout.setVisibility(View.GONE);
            binding.imageContainer.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
                intent.putExtra(ContainerActivity.FRAGMENT, "com.baidu.eureka.page.album.AlbumFragment");
                Bundle bundle = new Bundle();
                bundle.putBoolean("need_result", true);
                // The album may return only the remaining slots: with 4 images and the default 9,
                // that is 5.
                bundle.putInt("max_selected", maxPickCount - imageList.size());
                intent.putExtra(ContainerActivity.BUNDLE, bundle);
                fragment.startActivityForResult(intent, REQUEST_PICK_IMAGE);
            });
            return;
        }
        // Item and index are captured in Ref holders for the click listeners. The index is the
        // image's place in imageList, not its adapter position.
        Ref.ObjectRef<ImagePickInfo> item = new Ref.ObjectRef<>();
        item.element = imageList.get(position - headers.size());
        Ref.IntRef index = new Ref.IntRef();
        index.element = position - headers.size();
        binding.setPickInfo(item.element);
        binding.footerLayout.setVisibility(View.GONE);
        binding.pickImage.setVisibility(View.VISIBLE);
        binding.deleteIcon.setVisibility(View.VISIBLE);
        String url = item.element.getUploadPic() != null ? item.element.getUploadPic().picUrl : item.element.getUri();
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(fragment.getContext(), url, binding.pickImage);
        }
        binding.uploadingLayout.setVisibility(item.element.getUploading() ? View.VISIBLE : View.GONE);
        binding.imageContainer.setVisibility(item.element.getNeedUpload() ? View.VISIBLE : View.GONE);
        binding.submitButton.setOnClickListener(new ItemClickListener(this, item));
        binding.deleteIcon.setOnClickListener(new RemoveClickListener(this, index));
        // Image cells take no whole-cell click; their actions are the submit button and the delete
        // icon.
        holder.itemView.setOnClickListener(null);
    }

    // Members the common publish screen calls.
    public boolean addTipsVisible = true;
    /**
     * showPick and the album's max_selected both read this, so lowering it below the list size
     * hides the pick cell.
     */
    public int maxPickCount = MAX_COUNT;

    public void setOnAddClickListener(Function0<Unit> listener) {
        dataChangeListener = listener;
    }

    public void setOnItemDeleteListener(Function0<Unit> listener) {
        dataChangeListener = listener;
    }

    /**
     * Local images picked before this screen opened (the album) join the list and upload at once.
     */
    public void addLocalImageFileList(String[] paths) {
        // Unlike onActivityResult, this runs no data-change listener.
        for (String path : paths) {
            ImagePickInfo info = new ImagePickInfo(path);
            imageList.add(info);
            uploadPic(info);
        }
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
