package android.viewbinding;

import android.view.View;

/**
 * Stands in for the view-binding library's interface (com.android.databinding:viewbinding, not
 * served), which the served data binding library's ViewDataBinding implements.
 */
public interface ViewBinding {
    View getRoot();
}
