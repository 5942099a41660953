/*
 * Dialog that takes a link typed by the user, downloads and parses that page on an IO thread, and
 * opens the publish fragment with the page's title and the link. The OK handler is guarded by the
 * loading flag, so taps are ignored while a fetch is pending, and the flag is cleared once the
 * result arrives on the main thread. On failure the input field is hidden and an error view shown;
 * tapping that view brings the field back and focuses it. The window attributes set at the end
 * make the dialog full width and centered.
 */
package com.baidu.eureka.page.publish

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.eureka.R
import com.baidu.eureka.toast.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jsoup.Jsoup
import java.net.URL

class FetchUrlDialog constructor(context: Context) : Dialog(context, R.style.FetchUrlDialogStyle) {

    /**
     * True from the start of a fetch until its result is handled; while set, OK taps do nothing.
     */
    var loading: Boolean

    init {
        loading = false
        initView()
    }

    @SuppressLint("CheckResult")
    fun initView() {
        val v = layoutInflater.inflate(R.layout.layout_fetch_url_dialog, null)

        setContentView(v)

        val viewGroup = v.findViewById<LinearLayout>(R.id.fetch_url_dialog_container)
        val lps = viewGroup.layoutParams
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewGroup.layoutParams = lps

        val editText = v.findViewById<EditText>(R.id.fetch_url_dialog_edittext)

        val cancelBtn = v.findViewById<Button>(R.id.fetch_url_dialog_cancel)
        cancelBtn.setOnClickListener { dismiss() }

        val okBtn = v.findViewById<Button>(R.id.fetch_url_dialog_ok)

        val errorBtn = v.findViewById<TextView>(R.id.fetch_url_error)
        errorBtn.setOnClickListener {
            errorBtn.visibility = View.GONE
            editText.visibility = View.VISIBLE
            // Focus is requested in a posted runnable, after the visibility change is applied,
            // because an invisible view cannot take focus.
            editText.post {
                editText.requestFocus()
            }
        }
        okBtn.setOnClickListener {
            if (loading) {
                return@setOnClickListener
            }

            val urlStr = editText.text.toString()
            // Empty input shows a toast and starts no fetch.
            if (TextUtils.isEmpty(urlStr)) {
                ToastUtils.showShort(context, "请输入链接！")
                loading = false
                return@setOnClickListener
            }
            loading = true
            Observable.create<FetchUrlBean> { emitter ->
                val fetchUrlBean = FetchUrlBean()
                try {
                    val url = URL(urlStr)
                    // Downloads and parses the page with a 5000 ms timeout. Any exception, such as
                    // a malformed URL, is caught below and emitted as a failed bean, so the
                    // subscriber never gets an Rx error.
                    val doc = Jsoup.parse(url, 5000)
                    fetchUrlBean.title = doc.head().select("title").text()

                    val imgs = doc.select("img")
                    if (imgs.size > 0) {
                        val ele = imgs[0]
                        // The abs: prefix makes Jsoup resolve the first image's src against the
                        // page's URL, giving an absolute address.
                        fetchUrlBean.imageUrl = ele.attr("abs:src")
                    }
                    fetchUrlBean.fetchSuccess = true
                } catch (e: Exception) {
                    fetchUrlBean.fetchSuccess = false
                }
                emitter.onNext(fetchUrlBean)
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { fetchUrlBean ->
                        if (!fetchUrlBean.fetchSuccess) {
                            errorBtn.visibility = View.VISIBLE
                            editText.visibility = View.INVISIBLE
                            // The field is cleared, so the retry through the error view starts
                            // from empty input.
                            editText.setText("")
                        } else {
                            // A null or empty title is passed on as an empty string.
                            CommonPublishFragment.startDocUrl(context, if (TextUtils.isEmpty(fetchUrlBean.title)) "" else fetchUrlBean.title!!, urlStr)
                            dismiss()
                        }
                        // Cleared in both branches, so a new fetch is possible after a failure.
                        loading = false
                    }
        }
        val wl = window!!.getAttributes()
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.gravity = Gravity.CENTER
        window!!.setAttributes(wl)
    }
}
