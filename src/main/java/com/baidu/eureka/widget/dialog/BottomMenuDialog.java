/*
 * A full-window dialog fragment that shows a list of items over a transparent backdrop and closes
 * on a tap on the backdrop or on a close label. onCreateView inflates the layout and sets up the
 * list with refresh and load-more turned off. It builds the list from the subclass hooks:
 * createLayoutManager, createItemFactory as the default item provider, and getItems. initContent
 * comes last, once every view field is set. onActivityCreated and onStart then size and style the
 * window.
 */
package com.baidu.eureka.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.KsDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;

import java.util.List;

public abstract class BottomMenuDialog extends KsDialogFragment {

    protected View dividerView;
    protected TextView closeText;
    protected RelativeLayout dialogLayout;
    private ConstraintLayout rootView;

    public VSRecyclerView recyclerView;
    private VSRecyclerAdapter adapter;

    public void closeDialog() {
        this.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, so this comes
        // ahead of the super call.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MATCH_PARENT on both axes lets rootView cover the whole window, so a tap beside the menu
        // lands on rootView and dismisses the dialog.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootDialog = inflater.inflate(R.layout.layout_bottom_menu_dialog, container);
        rootView = rootDialog.findViewById(R.id.root_view);
        dialogLayout = rootDialog.findViewById(R.id.dialog_layout);
        dividerView = rootDialog.findViewById(R.id.dialog_divider);
        closeText = rootDialog.findViewById(R.id.close_tv);
        recyclerView = rootDialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setHasMore(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new VSRecyclerAdapter();
        // The provider is set before the adapter is attached and filled, so every item is bound
        // with it from the start.
        adapter.setDefaultProvider(createItemFactory());
        recyclerView.setAdapter(adapter);
        adapter.setItems(getItems());

        rootView.setOnClickListener(v -> dismiss());
        // The backdrop calls dismiss directly, while the close label goes through closeDialog,
        // which subclasses can override.
        closeText.setOnClickListener(v -> closeDialog());
        // Runs last, so subclasses can use the view fields and the already filled list.
        initContent();
        return rootDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Copies the activity's system UI flags, so the dialog keeps the same status and
        // navigation bar state as the screen behind it, for example fullscreen.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                getActivity().getWindow().getDecorView().getSystemUiVisibility());
        // Make the dialog focusable and touchable.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    // 子类提供列表数据、条目工厂、布局管理器以及额外的初始化

    public abstract List<?> getItems();

    public abstract ItemProvider createItemFactory();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void initContent();

}
