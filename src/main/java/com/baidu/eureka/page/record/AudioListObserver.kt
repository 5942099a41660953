/*
 * Applies each loaded audio list to the fragment: it shows the content, then either the empty view
 * or the rows.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer
import android.view.View
import com.baidu.eureka.page.record.loader.AudioBean
import java.util.ArrayList

internal class AudioListObserver(private val fragment : LocalAudioFragment) : Observer<ArrayList<AudioBean>> {

    override fun onChanged(t: ArrayList<AudioBean>?) {
        fragment.showContent()
        if (t == null || t.size == 0) {

            fragment.dataBinding.emptyView.visibility = View.VISIBLE

        } else {
            // Refills only when the count differs, so a list of equal size is ignored.
            if (fragment.adapter.itemCount != t.size) {
                fragment.adapter.apply { setItems(t) }
            }
        }
    }
}
