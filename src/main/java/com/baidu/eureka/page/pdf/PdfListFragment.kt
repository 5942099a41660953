/*
 * Lists local PDF files in a vertical RecyclerView and checks storage permission before loading
 * them. initData sets up the empty view, adapter and divider, then calls loadData. loadData either
 * posts a permission step or asks the view model to load files through the loader manager, and
 * events come back through the observer registered in initViewObservable. The permission callbacks
 * read currentRequestPermissions to decide what to resume, then reset it to NULL.
 */
package com.baidu.eureka.page.pdf

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.PdfListFragmentBinding
import com.baidu.eureka.databinding.PdfItemBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.page.common.recyclerview.DividerConfig
import com.baidu.eureka.page.common.recyclerview.VSDividerItemDecoration
import com.baidu.eureka.permissions.KsPermissions
import com.baidu.eureka.tools.utils.DisplayUtils
import com.baidu.eureka.toast.ToastUtils
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider as ItemViewProvider
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter

/**
 * 本地的pdf文件列表
 */
class PdfListFragment : BaseAACFragment<PdfListFragmentBinding, PdfListViewModel>(),
    KsPermissions.OnRequestPermissionCallback {

    /**
     * Records why permission was requested so the callbacks know what to resume; NULL means no
     * request is pending.
     */
    enum class RequestPermissionType {
        LOAD_DATA,
        NULL
    }

    var adapter: VSRecyclerAdapter<PdfEntry>? = null
    var currentRequestPermissions: RequestPermissionType = RequestPermissionType.NULL

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_pdf_list
    }

    override fun initVariableId(): Int {
        // 绑定的变量id
        return BR.viewModel
    }

    override fun initData() {
        binding.emptyView.findViewById<TextView>(R.id.text_empty_content).text = "未找到PDF文档"
        // The refresh button goes through loadData, so it checks permission again before
        // reloading.
        binding.emptyView.findViewById<Button>(R.id.btn_refresh).setOnClickListener {
            loadData()
        }
        // The page starts in the loading state, with the empty view hidden.
        showLoadingView()
        binding.emptyView.visibility = View.GONE
        adapter = VSRecyclerAdapter<PdfEntry>().apply {
            setDefaultProvider(PdfItemProvider())
        }
        binding.recyclerView.setPullRefreshEnabled(false)//关闭下拉刷新和上拉加载更多功能
        binding.recyclerView.setLoadingMoreEnabled(false)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // With no item animator, list updates swap rows without animation.
        binding.recyclerView.itemAnimator = null
        val config = DividerConfig().apply {
            setOrientation(LinearLayout.VERTICAL)
            setDividerSize(1)
            // The 15 dp margin is converted to pixels for the current display.
            setDividerMargin(DisplayUtils.dpToPx(context, 15f))
            setColor(ContextCompat.getColor(context!!, R.color.auth_edit_divider))
        }
        binding.recyclerView.addItemDecoration(VSDividerItemDecoration(config))
        loadData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // PdfDataObserver handles pdfEvents, with this fragment as the lifecycle owner.
        viewModel.uc.pdfEvents.observe(this, PdfDataObserver(this))
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Without storage permission, a StoragePermissionRunnable is posted on the list 10 ms
        // later and loading stops here. Loading can resume from onPermissionGranted when the
        // pending type is LOAD_DATA.
        if(!hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            binding.recyclerView.postDelayed(StoragePermissionRunnable(this), 10)
            return
        }
        // Shows loading in both the adapter and the page, and hides the empty view before the view
        // model loads.
        adapter?.showLoading()
        showLoadingView()
        binding.emptyView.visibility = View.GONE
        viewModel.loadFile(loaderManager)
    }

    override fun onPermissionGranted() {
        // Only a LOAD_DATA request reloads, and the type is reset afterwards so a later grant does
        // not repeat it.
        when (currentRequestPermissions) {
            RequestPermissionType.LOAD_DATA -> {
                loadData()
            }
            else -> {

            }
        }
        currentRequestPermissions = RequestPermissionType.NULL
    }

    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        // Below API 23 (M), permissions are granted at install time, so no runtime check is
        // needed. A null context or an empty permission list gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        return context != null && permissions.isNotEmpty() &&
                ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED
    }

    override fun onPermissionDenied() {
        // When the context is null nothing runs here, so the pending type is left unchanged.
        context?.let {
            when (currentRequestPermissions) {
                RequestPermissionType.LOAD_DATA -> {
                    ToastUtils.showLong(requireContext(), R.string.album_storage_permission_none_tip)
                }
                else -> {
                }
            }
            currentRequestPermissions = RequestPermissionType.NULL
        }
    }

    /**
     * Creates and binds rows through data binding, with each row showing one PdfEntry.
     */
    inner class PdfItemProvider : ItemViewProvider<PdfEntry, PdfItemProvider.PdfItemHolder>() {
        val fragment = this@PdfListFragment

        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): PdfItemHolder {
            // Inflating through DataBindingUtil attaches the binding to the root view, which
            // bindViewHolder later recovers with getBinding.
            val binding = DataBindingUtil.inflate<PdfItemBinding>(
                inflater,
                R.layout.layout_item_pdf_list,
                parent,
                false
            )
            return PdfItemHolder(binding.root)
        }

        override fun bindViewHolder(
            holder: PdfItemHolder,
            t: PdfEntry
        ) {
            DataBindingUtil.getBinding<PdfItemBinding>(holder.itemView)?.let {
                it.pdfEntry = t
                // Applies the new entry at once so a recycled row does not show the previous
                // entry.
                it.executePendingBindings()
                // The click listener is replaced on every bind because holders are reused for
                // other entries.
                it.root.setOnClickListener(PdfEntryClickListener(this, it, t))
            }
        }


        inner class PdfItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    companion object {

        /**
         * Opens this fragment inside ContainerActivity, passing its canonical class name under the
         * FRAGMENT extra.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(
                ContainerActivity.FRAGMENT,
                PdfListFragment::class.java.canonicalName
            )
            context.startActivity(intent)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun supportTintStatusBar(): Boolean {
        return true
    }
}
