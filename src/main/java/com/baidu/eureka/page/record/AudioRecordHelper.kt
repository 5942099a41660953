/*
 * A row provider for the local audio list. createViewHolder inflates the data-bound row, and
 * bindViewHolder builds a fresh AudioViewModel from the AudioBean on every bind. That model gets
 * the name, the path, the size, a formatted size and a formatted duration, runs init, and is then
 * set on the row's binding. The click listener receives this provider, the holder and a reference
 * to that same model, so a tap acts on the model bound last.
 */
package com.baidu.eureka.page.record

import android.app.Activity
import android.databinding.DataBindingUtil
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.R
import com.baidu.eureka.databinding.LayoutAudioItemBinding
import com.baidu.eureka.page.record.loader.AudioBean
import com.baidu.eureka.player.TimeFormatter
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider
import kotlin.jvm.internal.Ref

/**
 * One row of the local audio list: binds an AudioViewModel for the file and hands a tap on the
 * row to LocalAudioClickListener.
 */
class AudioRecordHelper(private val fragment: Fragment, val activity: Activity?) :
    ItemProvider<AudioBean, AudioRecordHelper.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutAudioItemBinding>(inflater, R.layout.layout_audio_item, parent, false)
        return ViewHolder(binding.root)
    }

    override fun bindViewHolder(holder: ViewHolder, bean: AudioBean) {
        // The model sits in a Ref so that the click listener set below reads the same object the
        // binding holds.
        val viewModelRef = Ref.ObjectRef<AudioViewModel>()
        viewModelRef.element = AudioViewModel(holder.itemView.context).apply {
            audioName.set(bean.name)
            path.set(bean.path)
            size.set(bean.size)
            audioSize.set(Formatter.formatFileSize(holder.itemView.context, bean.size))
            mediaDuration = bean.duration
            // The bean's Int duration is widened to Long for TimeFormatter, while mediaDuration
            // keeps the raw value.
            audioTime.set(TimeFormatter.formatTime(bean.duration.toLong()))
            init()
        }
        // getBinding returns null for a view that was not inflated through DataBindingUtil, and
        // the safe call then skips binding.
        DataBindingUtil.getBinding<LayoutAudioItemBinding>(holder.itemView)?.apply {
            viewModel = viewModelRef.element
            executePendingBindings()
        }
        holder.itemView.setOnClickListener(LocalAudioClickListener(this, viewModelRef, holder))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
