// Stand-in for androidx.core (not on the class path): the member flexbox 3.0.0's FlexboxLayout calls,
// handed on to the framework.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
