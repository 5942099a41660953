/*
 * Concrete binding for the user classroom fragment layout. It maps the layout's views into an
 * array, passes them to FragmentUserClassroomBinding, and binds one expression: the back image's
 * command, taken from ClassroomViewModel.refreshCommand. setViewModel and invalidateAll set bits
 * in mDirtyFlags under the instance lock and request a rebind. executeBindings later swaps the
 * flags to zero and applies the command if any bit was set. No observable fields are watched, so
 * only a new view model or a full invalidate causes a rebind.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.page.user.mine.ClassroomViewModel;
import com.baidu.eureka.widget.tab.PagerSlidingTabStrip;

public class ClassroomBindingImpl extends FragmentUserClassroomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 2 to 7 of the bindings array; slots 0 and 1, the root and backImage,
     * are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.user_topbar_bg, 3);
        sViewsWithIds.put(R.id.user_topbar_name, 4);
        sViewsWithIds.put(R.id.user_tabs, 5);
        sViewsWithIds.put(R.id.user_info_divider, 6);
        sViewsWithIds.put(R.id.user_viewpager, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    // Dirty flags: 0x1 viewModel, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public ClassroomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root, and indices 1 to 7 are the views handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ClassroomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ImageView) bindings[1]
            , (View) bindings[6]
            , (PagerSlidingTabStrip) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (ViewPager) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so backImage gets its command even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)
    {
        boolean variableSet = true;
        // Variable id 2 is the view model, the same id setViewModel announces through
        // notifyPropertyChanged. Any other id is rejected by returning false.
        if (2 == variableId)
        {
            setViewModel((ClassroomViewModel) variable);
        }
        else
        {
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClassroomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelRefreshCommand = null;
        ClassroomViewModel viewModel = this.mViewModel;

        // Mask 0x3 covers both the view-model bit and the invalidate-all bit. With a null view
        // model the command stays null, and bindCommand receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.refreshCommand
                viewModelRefreshCommand = ((viewModel) == (null)) ? (null) : (viewModel.refreshCommand);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.bindCommand(this.backImage, viewModelRefreshCommand, false);
        }
    }
}
