/*
 * Shows a bottom menu of titled options. show writes a copy of the items into the fragment
 * arguments, onCreate reads them back into items, and SettingPopupAdapter renders each row and
 * reports taps to the listener. initContent restyles the close button and divider that
 * BottomMenuDialog provides.
 */
package com.baidu.eureka.page.authentication;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

public class AuthSettingPopupView extends BottomMenuDialog {

    /**
     * Argument key shared by show, which writes the item list, and onCreate, which reads it.
     */
    public static final String DATA_KEY = "key_data";

    private List<SettingPopupItem> items = new ArrayList<>();

    private OnItemSelectedListener listener;

    @SuppressLint("ValidFragment")
    public AuthSettingPopupView(OnItemSelectedListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public List<?> getItems() {
        return items;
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
        // Heights go through DisplayUtils.dpToPx: 48 for the close button and 7 for the divider,
        // whose width then matches its parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeText.getLayoutParams();
        lp.height = DisplayUtils.dpToPx(getActivity(), 48f);
        closeText.setLayoutParams(lp);
        dialogLayout.setBackground(getResources().getDrawable(R.drawable.bg_auth_bottom_popup_view));
        closeText.setBackground(getResources().getDrawable(R.drawable.selector_auth_setting_item_click));
        closeText.setTextColor(Color.parseColor("#FFFFFF"));

        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        dividerParams.height = DisplayUtils.dpToPx(getActivity(), 7f);
        dividerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dividerView.setLayoutParams(dividerParams);
        dividerView.setBackgroundColor(Color.parseColor("#2A2B47"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items come only from the arguments bundle, so an instance must be set up through show,
        // or given equal arguments, before the fragment is created.
        items = (List<SettingPopupItem>) getArguments().getSerializable(DATA_KEY);
    }

    /**
     * Copying into an ArrayList gives the bundle a Serializable list that is separate from the
     * caller's. showAllowingStateLoss lets the call go through even after the host has saved its
     * state, in which case the dialog may not be restored.
     */
    public static void show(FragmentManager fm, List<SettingPopupItem> items,
                            OnItemSelectedListener listener) {
        AuthSettingPopupView instance = new AuthSettingPopupView(listener);
        Bundle bd = new Bundle();
        bd.putSerializable(AuthSettingPopupView.DATA_KEY, new ArrayList<>(items));
        instance.setStyle(DialogFragment.STYLE_NO_INPUT, R.style.BaseBottomMenuStyle);
        instance.setArguments(bd);
        instance.showAllowingStateLoss(fm, "");
    }

    /**
     * Used when the fragment is recreated without show's constructor; listener then stays null.
     */
    public AuthSettingPopupView() {
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Serializable so that lists of items can travel in the arguments bundle; the listener
     * receives mIndex, not the row position.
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
        protected SettingPopupHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
            return new SettingPopupHolder(
                    inflater.inflate(R.layout.layout_auth_settings_popup_item, parent, false));
        }

        @Override
        protected void bindViewHolder(@NonNull SettingPopupHolder holder,
                                      @NonNull SettingPopupItem entry) {
            holder.title.setText(entry.mTitle);
            // A tap does nothing without a listener; otherwise the dialog is dismissed before the
            // listener gets the index.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    dismiss();
                    listener.onItemSelected(entry.mIndex);
                }
            });

            // SettingPopupItem does not override equals, so indexOf matches by identity and finds
            // an item's first position; only a row whose entry sits last loses its divider.
            if (items.indexOf(entry) == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

        }
    }

    class SettingPopupHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.setting_popup_item_title)
        TextView title;
        @BindView(R.id.divider)
        View divider;

        public SettingPopupHolder(View itemView) {
            super(itemView);
            // Fills title and divider through AuthSettingPopupView$SettingPopupHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
