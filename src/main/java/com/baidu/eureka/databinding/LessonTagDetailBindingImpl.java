/*
 * Binds a LessonContentTag to a layout made of a root ConstraintLayout, a divider and two text
 * views: the tag's name goes to tagText and its desc goes to the text view in slot 2. It extends
 * TagItemBinding and writes that class's lessonTag field directly. setLessonTag records bit 0x1
 * and invalidateAll records bit 0x2, each followed by a rebind request. executeBindings takes the
 * bits under a lock and applies both strings whenever either bit is set.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.text.TextBindingAdapter;
import com.baidu.eureka.network.LessonContentTag;

public class LessonTagDetailBindingImpl extends TagItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only tag_divider is found by id, into slot 3; slots 0 to 2 have no entry here and are
        // found through their tags.
        sViewsWithIds.put(R.id.tag_divider, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    // General
    private long mDirtyFlags = -1L;

    public LessonTagDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two text views and the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LessonTagDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the divider from slot 3 and the text view from slot 1 to the superclass
        // constructor.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tags of slots 0 to 2 now that the views are held.
        this.mboundView2.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 2 makes the constructor's first pass write both texts, as null
            // if no tag has been set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // Id 2 is the only variable accepted; any other id returns false and leaves the
            // binding unchanged.
            setLessonTag((LessonContentTag) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLessonTag(@Nullable LessonContentTag LessonTag) {
        this.lessonTag = LessonTag;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so a pass that is taking
            // the flags either sees it or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a later setter call gets a pass of
            // its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lessonTagName = null;
        java.lang.String lessonTagDesc = null;
        com.baidu.eureka.network.LessonContentTag lessonTag = this.lessonTag;

        // Either bit passes the 0x3 mask, for example 2 & 3 = 2 after invalidateAll; a null tag
        // leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (lessonTag != null) {
                    // read lessonTag.name
                    lessonTagName = lessonTag.name;
                    // read lessonTag.desc
                    lessonTagDesc = lessonTag.desc;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs outside the null check, so clearing the tag sends null to both text views.
            TextBindingAdapter.setText(this.mboundView2, lessonTagDesc);
            TextBindingAdapter.setText(this.tagText, lessonTagName);
        }
    }
}
