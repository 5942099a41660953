/*
 * Drives the overseas identity form. It reads the area code from its arguments and builds the
 * certificate photo slots for that area. The slots are shown in a RecyclerView below an inflated
 * header holding surname, name and ID number fields, and the header's hint and ID pattern depend
 * on the area. A picked photo returns through onActivityResult, is stored on the selected slot and
 * is uploaded through AuthAccountManager. A bus event with key 5000 closes the host activity.
 */
package com.baidu.eureka.page.authentication;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.FragmentAuthOverseasBinding;
import com.baidu.eureka.databinding.LayoutAuthOverseasHeaderBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.page.authentication.util.AuthUtils;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 海外认证
 */
@Instrumented
public class AuthOverseasFragment extends
        BaseAACFragment<FragmentAuthOverseasBinding, AuthOverseasViewModel> {
    
    /**
     * Holds the certificate slots and, after setupHeader, the header view as well.
     */
    AuthCertificateAdapter certificateAdapter;
    
    /**
     * Compared against the incoming request code in onActivityResult; results carrying any other
     * code are ignored.
     */
    int requestCode = 1000;
    
    /**
     * The slot that a returning photo result is written to; if it is null, handleImageResult does
     * nothing.
     */
    AuthOverseasViewModel.CertItem selectedItem;
    
    String idPattern;
    
    LayoutAuthOverseasHeaderBinding headerBinding;
    
    private TextWatcher textWatcher = new ContentTextWatcher(this);
    
    /**
     * RxBus delivers this between the register call in initParam and the unregister call in
     * onDestroyView; the host activity is finished whatever the flag's value.
     */
    @Subscribe(eventKey = 5000)
    public void authSuccess(boolean success) {
        getActivity().finish();
    }
    
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_auth_overseas;
    }
    
    @Override
    public void initData() {
        // Without arguments, the area keeps the view model's existing value and takes the
        // three-slot branch below unless it equals 15.
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.area = bundle.getInt(AuthAreaFragment.AREA_KEY);
        }
        
        viewModel.showVerifyTip();
        // 证件信息
        if (viewModel.area == 15) {
            viewModel.certItems.add(new AuthOverseasViewModel.CertItem(
                    AuthCertificateType.IDCARD, getString(R
                    .string.auth_overseas_passport)));
            viewModel.certItems.add(new AuthOverseasViewModel.CertItem(
                    AuthCertificateType.IDCARD_HOLD, getString(R
                    .string.auth_overseas_passport_hold)));
        } else {
            viewModel.certItems.add(new AuthOverseasViewModel.CertItem(
                    AuthCertificateType.IDCARD, getString(R.string.auth_overseas_id)));
            viewModel.certItems.add(new AuthOverseasViewModel.CertItem(
                    AuthCertificateType.IDCARD_REVERSE, getString(R
                    .string.auth_overseas_id_reverse)));
            viewModel.certItems.add(new AuthOverseasViewModel.CertItem(
                    AuthCertificateType.IDCARD_HOLD, getString(R
                    .string.auth_overseas_id_hold)));
        }
        // 按钮点击事件
        binding.titleText.setOnClickListener(new SubmitClickListener(this));
        // setupHeader attaches its header view to this adapter, so the header setup must run after
        // this assignment.
        certificateAdapter = new AuthCertificateAdapter(viewModel.certItems,
                new ImageActionAdapter(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(certificateAdapter);
        // 去除默认的动画
        binding.recyclerView.setItemAnimator(null);
        // 输入框、校验正则
        setupHeader();
        
    }
    
    @Override
    public void initParam() {
        super.initParam();
        RxBus.getInstance().register(this);
    }
    
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    
    @Override
    public void initViewObservable() {
    
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, leaves the slots and the submit
        // control as they were.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            handleImageResult(selectedItem, data);
            updateSubmitButton();
        }
    }
    
    @Override
    protected boolean supportTintStatusBar() {
        return true;
    }
    
    @Override
    public void onDestroyView() {
        // Trace hooks bracket the lifecycle work, and the bus registration made in initParam is
        // dropped here.
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroyView");
        super.onDestroyView();
        RxBus.getInstance().unregister(this);
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroyView");
    }
    
    /**
     * All three header fields must be non-empty and the view model's allFilled must return true;
     * for example, a complete text form with allFilled false keeps the title text, which acts as
     * the submit control, disabled.
     */
    final void updateSubmitButton() {
        // 检查字符，提交按钮是否可用
        boolean enable = !TextUtils.isEmpty(headerBinding.surnameContent.getText())
                && !TextUtils.isEmpty(headerBinding.nameContent.getText())
                && !TextUtils.isEmpty(headerBinding.certificateContent.getText())
                && viewModel.allFilled();
        if (enable) {
            binding.titleText.setEnabled(true);
        } else {
            binding.titleText.setEnabled(false);
        }
    }
    
    /**
     * 输入框初始化、添加校验正则
     */
    private void setupHeader() {
        // Inflated with no parent and not attached, because the adapter places it as its header
        // view.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout
                        .layout_auth_overseas_header, null,
                false);
        headerBinding.setViewModel(viewModel);
        certificateAdapter.setHeaderView(headerBinding.getRoot());
        headerBinding.executePendingBindings();
        // 设置证件和校验正则
        switch (viewModel.area) {
            case 11:
                headerBinding.certificateContent.setHint("请输入您的居民身份证号码");
                // 大陆居民：17位数字，最后1位是数字或X/x
                idPattern = AuthUtils.idCardRegex;
                break;
            case 12:
                headerBinding.certificateContent.setHint("请输入您的香港居民身份证号码");
                // 香港居民：一个英文字母加6位数字
                idPattern = "^[A-Z][0-9]{6}$";
                break;
            case 13:
                headerBinding.certificateContent.setHint("请输入您的澳门居民身份证号码");
                // 8位数字
                idPattern = AuthUtils.eightDigitRegex;
                break;
            case 14:
                headerBinding.certificateContent.setHint("请输入您的台湾居民身份证号码");
                // 台湾居民：一个英文字母加9位数字
                idPattern = AuthUtils.taiwanIdRegex;
                break;
            case 15:
                headerBinding.certificateContent.setHint("请输入您的护照号码");
                // 护照：3位以上大写字母和数字
                idPattern = AuthUtils.alphanumericRegex;
                break;
            // Any other area keeps the layout's hint and leaves idPattern as it was, which is null
            // on first setup.
            default:
                break;
        }
        // One shared watcher observes all three fields, so an edit in any of them is handled the
        // same way.
        XrayTraceInstrument.addTextChangedListener(headerBinding.surnameContent, textWatcher);
        XrayTraceInstrument.addTextChangedListener(headerBinding.nameContent, textWatcher);
        XrayTraceInstrument.addTextChangedListener(headerBinding.certificateContent, textWatcher);
    }
    
    /**
     * 处理返回的图片
     */
    private void handleImageResult(AuthOverseasViewModel.CertItem item, Intent data) {
        // Nothing happens when no slot was selected or when the result carries no intent.
        if (item == null || data == null) {
            return;
        }
        
        String[] paths = data.getStringArrayExtra("result_imgs");
        // Only the first returned path is used; a missing or empty array gives an empty path, and
        // the upload is skipped.
        String path = paths != null && paths.length > 0 ? paths[0] : "";
        if (!TextUtils.isEmpty(path)) {
            // 处理界面相关
            item.uploadUrl = path;
            item.uploading = true;
            item.uploadFailed = true;
            
            // 上传图片
            uploadImage(item);
        }
    }
    
    /**
     * 上传图片验证
     */
    final void uploadImage(AuthOverseasViewModel.CertItem item) {
        // An item without a stored path is ignored, so an upload is started only when there is a
        // file path to send.
        if (item == null || TextUtils.isEmpty(item.uploadUrl)) {
            return;
        }
        
        // 处理界面相关
        item.uploading = true;
        item.uploadFailed = true;
        
        // CertificateUploadCallback receives this fragment and the item the upload is for.
        AuthAccountManager.getInstance().uploadImage(getActivity(), item.uploadUrl, true,
                new CertificateUploadCallback(this,
                        item));
        // Redraws every row so the slot's changed flags appear.
        certificateAdapter.notifyDataSetChanged();
    }
}
