/*
 * Concrete binding for the publish footer layout that attaches the view model's click command to
 * footerContainer. Bit 1 of dirtyFlags marks a new view model and bit 2 a full invalidation.
 * setViewModel and invalidateAll set a bit and request a rebind, and executeBindings then reads
 * getTabLayoutClicked from the view model and installs it through
 * ViewBindingAdapter.setOnClickCommand.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.common.listview.ExpandListView;
import com.baidu.eureka.page.publish.CommonPublishViewModel;

public class PublishFooterBinding extends LayoutCommonPublishFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    private long dirtyFlags = -1L;

    static {
        // Ids map to binding indices 2 to 5; indices 0 and 1, the root ConstraintLayout and the
        // LinearLayout, are found through binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.publish_footer_divider, 2);
        viewIds.put(R.id.publish_footer_title, 3);
        viewIds.put(R.id.publish_footer_desc, 4);
        viewIds.put(R.id.tag_list_view, 5);
    }

    public PublishFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((CommonPublishViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommonPublishViewModel viewModel = this.viewModel;
        BindingCommand<Object> footerCommand = null;

        // 3 is 1|2, so either a new view model or invalidateAll re-reads the command; with a null
        // view model the command stays null and is still passed to the adapter.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                // read viewModel.getFooterCommand()
                footerCommand = viewModel.getTabLayoutClicked();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setOnClickCommand(this.footerContainer, footerCommand, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: bit 2 alone matches the mask 3 used by executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private PublishFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 since nothing observable is registered; the casts must follow the
        // indices mapBindings assigned, 0 and 1 by tag and 2 to 5 by the id map.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (View) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (ExpandListView) bindings[5]
        );
        // Removes the binding tags that mapBindings used to find the two tagged views.
        this.footerLayout.setTag(null);
        this.footerContainer.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CommonPublishViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 plus notifyPropertyChanged(2) lets observers of variable 2 react before the
            // rebind reapplies the click command.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
