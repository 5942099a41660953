/*
 * One tab cell: it inflates a layout holding an icon, a name and a badge, and fills them from a
 * BottomViewModel when one is given. Only the constructor that takes a model sets bottomViewModel;
 * the others leave it null and fill nothing. A special tab hides its name and skips color, icon
 * and badge setup. Selection is shown through the selected state of the icon and the name.
 */
package com.baidu.eureka.framework.bottomtabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.ImageLoader;

public class MainBottomView extends FrameLayout {

    private TextView tabName;
    private ImageView tabIcon;
    private BottomViewModel bottomViewModel;
    private TextView newIcon;

    public MainBottomView(Context context) {
        super(context);

        initViews(context, null);
    }

    public MainBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, null);
    }

    public MainBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MainBottomView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews(context, null);
    }

    public MainBottomView(Context mContext, BottomViewModel bottomViewModel) {
        super(mContext);

        initViews(mContext, bottomViewModel);

    }

    public BottomViewModel getBottomViewModel() {
        return bottomViewModel;
    }

    private void initViews(Context context, BottomViewModel bottomViewModel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false the inflated root itself is returned, so its children are looked
        // up on it, and it is added to this frame at the end.
        View view = inflater.inflate(R.layout.layout_main_bottom_view, this, false);

        tabIcon = (ImageView) view.findViewById(R.id.ic_home_tab);
        tabName = (TextView) view.findViewById(R.id.ic_home_tab_name);
        newIcon = (TextView) view.findViewById(R.id.ic_new_icon);
        if (bottomViewModel != null) {
            this.bottomViewModel = bottomViewModel;
            // A special tab only hides its name; its click listener is still set below.
            if (this.bottomViewModel.isSpecialView) {
                tabName.setVisibility(View.GONE);
            } else {
                // name and icon are unboxed here, so a non-special model must have both non-null.
                this.setTabName(this.bottomViewModel.name.intValue());
                updateFontColor();
                this.setTabIcon(this.bottomViewModel.icon.intValue());
                setHasNew(this.bottomViewModel.hasNewIcon);
                // Runs after setHasNew and decides the badge's final visibility: hasNewIcon true
                // with newNumber 0 ends hidden. A null newNumber fails on unboxing.
                setNewNumber(this.bottomViewModel.newNumber);
            }
        }
        // The listener covers the whole tab cell, special or not, and is set only when a model
        // exists.
        if (this.bottomViewModel != null) {
            setOnClickListener(this.bottomViewModel.clickListener);
        }
        addView(view);
    }

    public void updateFontColor() {
        // fontColor is unboxed for this comparison; -1 means keep the layout's text color.
        if (bottomViewModel.fontColor != -1) {
            ColorStateList colorStateList = getResources().getColorStateList(bottomViewModel.fontColor);
            tabName.setTextColor(colorStateList);
        }

    }

    public void setHasNew(boolean hasNew) {
        if (hasNew) {
            newIcon.setVisibility(VISIBLE);
        } else {
            newIcon.setVisibility(GONE);
        }
    }

    public void setNewNumber(int newNumber) {
        // Example: 150 shows "99+", 7 shows "7", and 0 or a negative number hides the badge, even
        // one that setHasNew just showed.
        if (newNumber > 99) {
            newIcon.setVisibility(VISIBLE);
            newIcon.setText("99" + "+");
        } else if (newNumber > 0 && newNumber <= 99) {
            newIcon.setVisibility(VISIBLE);
            newIcon.setText(newNumber + "");
        } else {
            newIcon.setVisibility(GONE);
        }
    }


    public void setViewSelect(boolean select) {
        // The look changes only if the icon drawable or text color has a selected-state variant.
        tabIcon.setSelected(select);
        tabName.setSelected(select);
    }

    public void setTabIcon(@DrawableRes int iconResource) {
        tabIcon.setImageResource(iconResource);
    }

    /**
     * A null or empty URL leaves the current icon as it is; otherwise the image loader loads the
     * URL into the icon view.
     */
    public void setTabIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().loadImage(getContext(), iconUrl, tabIcon);
        }
    }

    public void setTabName(@StringRes int nameResource) {
        // Both setTabName forms make the name visible, undoing the hiding done for special tabs.
        tabName.setVisibility(VISIBLE);
        tabName.setText(getContext().getString(nameResource));
    }

    public void setTabName(String name) {
        tabName.setVisibility(VISIBLE);
        tabName.setText(name);
    }

}
