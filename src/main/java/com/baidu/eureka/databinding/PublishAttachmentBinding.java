/*
 * Concrete binding for layout_common_publish_header that only finds the header views and binds no
 * view-model data into them. The constructor maps nine views, eight of them by id through viewIds,
 * wraps the audio ViewStub in a ViewStubProxy, and calls invalidateAll. executeBindings merely
 * clears the dirty bits and runs the audio stub's own binding once one exists.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.publish.CommonPublishViewModel;

public class PublishAttachmentBinding extends CommonPublishHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Starts with all bits set; invalidateAll resets it to 2 and executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Maps view ids to indices 1 to 8 of the bindings array; index 0, the root layout, has no
        // id entry.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.top_container, 1);
        viewIds.put(R.id.audio_container, 2);
        viewIds.put(R.id.audio_view_stub, 3);
        viewIds.put(R.id.doc_container, 4);
        viewIds.put(R.id.doc_icon, 5);
        viewIds.put(R.id.doc_title, 6);
        viewIds.put(R.id.publish_input, 7);
        viewIds.put(R.id.publish_input_count, 8);
    }

    public PublishAttachmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine entries: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 2; setViewModel stores it without scheduling a rebind.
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
        // The stub's binding stays null until the stub is inflated, so the check skips it before
        // then.
        if (this.audioViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.audioViewStub.getBinding());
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private PublishAttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing observable is registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[3])
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (EditText) bindings[7]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (RelativeLayout) bindings[1]
        );
        // Tells the stub proxy that this binding contains it, so a binding created when the stub
        // inflates is tied to this one.
        this.audioViewStub.setContainingBinding(this);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CommonPublishViewModel viewModel) {
        // Only stores the reference for getViewModel; no dirty bit is set and no rebind is
        // requested.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
