/*
 * Bottom-menu dialog that lists titled choices and reports the chosen item's index to a listener.
 * show puts the item list into the fragment arguments, applies the bottom-menu style and shows the
 * dialog. onCreate reads the list back out, and the overrides supply the list, the row provider
 * and a vertical layout manager to BottomMenuDialog. Tapping a row dismisses the dialog and passes
 * that item's mIndex to the listener.
 */
package com.baidu.eureka.page.user.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.dialog.BottomMenuDialog;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面的底部弹窗
 */

public class SettingPopupView extends BottomMenuDialog {

    /**
     * Arguments key for the serialized item list, written by show and read in onCreate.
     */
    public static final String KEY_DATA = "key_data";

    /**
     * Held only in memory, not in arguments. If the fragment is recreated through the no-argument
     * constructor it stays null, and row taps then do nothing.
     */
    private OnItemSelectedListener mListener;

    /**
     * Starts empty and is replaced in onCreate by the list taken from the arguments.
     */
    private List<SettingPopupItem> mItems = new ArrayList<>();

    /**
     * Lint's fragment-constructor check is suppressed because show needs to pass the listener in
     * directly.
     */
    @SuppressLint("ValidFragment")
    public SettingPopupView(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public List<?> getItems() {
        return mItems;
    }

    @Override
    public ItemProvider createItemFactory() {
        return new SettingPopupAdapter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void initContent() {
        // Sets the close text's height to 48dp. closeText comes from BottomMenuDialog and must
        // carry RelativeLayout params or the cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeText.getLayoutParams();
        params.height = DisplayUtils.dpToPx(getActivity(), 48);
        closeText.setLayoutParams(params);
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the dialog has to be created through show or given a
        // bundle; an absent KEY_DATA entry leaves mItems null.
        mItems = (List<SettingPopupItem>) getArguments().getSerializable(KEY_DATA);
    }

    /**
     * No-argument constructor used when the fragment is recreated; it leaves mListener null.
     */
    public SettingPopupView() {

    }

    public static void show(FragmentManager fm, ArrayList<SettingPopupItem> data, OnItemSelectedListener listener) {
        SettingPopupView dialog = new SettingPopupView(listener);
        Bundle bundle = new Bundle();
        // data is an ArrayList of Serializable items, so the whole list can be stored under one
        // key.
        bundle.putSerializable(KEY_DATA, data);
        dialog.setStyle(DialogFragment.STYLE_NO_INPUT, R.style.BaseBottomMenuStyle);
        dialog.setArguments(bundle);
        // showAllowingStateLoss lets the dialog be shown even after the host has saved its state.
        // An empty tag is passed.
        dialog.showAllowingStateLoss(fm, "");
    }

    /**
     * Serializable so that lists of items can travel in fragment arguments. mIndex is the value
     * reported on selection, independent of display order.
     */
    public static class SettingPopupItem implements Serializable {
        String mTitle;

        int mIndex;

        public SettingPopupItem(String title, int index) {
            mTitle = title;
            mIndex = index;
        }
    }

    class SettingPopupAdapter extends ItemProvider<SettingPopupItem, SettingPopupHolder> {
        @NonNull
        @Override
        protected SettingPopupHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new SettingPopupHolder(
                    inflater.inflate(R.layout.layout_settings_popup_item, parent, false));
        }

        @Override
        protected void bindViewHolder(@NonNull SettingPopupHolder holder, @NonNull final SettingPopupItem item) {
            holder.title.setText(item.mTitle);
            // Dismisses before notifying, and does neither when no listener is set.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    dismiss();
                    mListener.onItemSelected(item.mIndex);
                }
            });
        }
    }

    /**
     * Holder for one popup row; its title is bound by ButterKnife in the constructor.
     */
    class SettingPopupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_popup_item_title)
        TextView title;

        public SettingPopupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position receives the tapped item's mIndex, not the row's adapter position.
     */
    public interface OnItemSelectedListener {
        /**
         * @param position 选中项的index
         */
        void onItemSelected(int position);
    }
}
