// Stand-in for androidx.core (not on the class path): the member flexbox 3.0.0's FlexboxLayout calls,
// handed on to the framework.
package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public class CompoundButtonCompat {
    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
