/*
 * Builds a full-screen publish menu popup from a data-binding layout and wires it to a
 * PublishMenuController. The controller's dismiss callback closes this popup, so each menu command
 * that calls it also closes the window. Tapping the addPushBg view closes it as well.
 */
package com.baidu.eureka.page.publish

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.BitmapDrawable
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.eureka.R
import com.baidu.eureka.databinding.AddPublishWindowBinding

class PublishPopupWindow(context : Context, fragment: Fragment) : PopupWindow(context)
{
    private lateinit var controller : PublishMenuController
    private lateinit var contentView : View

    init
    {
        initView(context, fragment)
    }

    private fun initView(context : Context, fragment : Fragment)
    {
        val rootDataBinding = DataBindingUtil.inflate<AddPublishWindowBinding>(
            LayoutInflater.from(context),
            R.layout.layout_add_publish_winidow,
            null,
            false
        )
        controller = PublishMenuController(fragment) { dismiss() }
        rootDataBinding.model = controller
        contentView = rootDataBinding.root
        rootDataBinding.addPushBg.setOnClickListener(DismissClickListener(this))
        setContentView(contentView)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.MATCH_PARENT)
        // A non-null background is set because PopupWindow on older platform versions needs one to
        // close on outside touches or the back key.
        setBackgroundDrawable(BitmapDrawable())
        isTouchable = true
        // Being focusable lets the popup take key events such as back while it is shown.
        isFocusable = true
    }


}
