/*
 * Shows and hides the soft keyboard for a view, and clears references that framework singletons
 * hold to views or to a context. Both clearing methods read private fields by reflection and set
 * them to null only when they point at the given context. Any failure is printed and swallowed.
 */
package com.baidu.eureka.tools.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class KeyboardUtils {

    /**
     * A view with no window token is not attached, so there is nothing to hide from. The flags
     * value 0 adds no conditions to the hide.
     */
    public static void hideSoftInput(View editor, Context context) {
        if(context == null
                || editor == null
                || editor.getWindowToken() == null){
            return;
        }
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        }
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is closed explicitly. Unlike hideSoftInput,
     * this does not check the window token.
     */
    public static void showSoftInput(View editor, Context context) {
        if(context == null
                || editor == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(editor,InputMethodManager.SHOW_FORCED);
        }
    }

    public static void clearInputMethodViewRefs(Context context){
        // 清除InputMethodManager中持有的属于该context的View引用
        if(context == null){
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The list of field names gains a fourth entry when RomUtils.check("EMUI") returns true.
        boolean isEmui = RomUtils.check("EMUI");
        String[] refFieldNames;
        if (isEmui) {
            refFieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        } else {
            refFieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        }
        // A field holding a View from this context is cleared. A View from another context ends
        // the whole method in the three-name case, but in the four-name case only skips to the
        // next name. Fields that are not Views are passed over, and reflection errors are printed
        // one field at a time.
        for (String fieldName : refFieldNames) {
            try {
                Field field = imm.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object tesk = field.get(imm);
                if (tesk instanceof View) {
                    View origin = (View) tesk;
                    if (origin.getContext() == context) {
                        field.set(imm, null);
                    } else {
                        if (!isEmui) {
                            return;
                        } else {
                            continue;
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static void clearGestureBoostContext(Context activity){
        try {
            if(!RomUtils.check("EMUI")){
                return;
            }

            // Reads the static singleton field; the argument to get is ignored for a static field.
            // Its mContext is cleared only when it is the very same instance as the context passed
            // in.
            Class<?> aClass = Class.forName("android.gestureboost.GestureBoostManager");
            Field sGestureBoostManager = aClass.getDeclaredField("sGestureBoostManager");
            sGestureBoostManager.setAccessible(true);
            Object instanceOfObject = sGestureBoostManager.get(aClass);
            Field mContext = aClass.getDeclaredField("mContext");
            mContext.setAccessible(true);
            Object origin = mContext.get(instanceOfObject);
            if(origin == activity){
                mContext.set(instanceOfObject,null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
