/*
 * Hosts a BaseViewModel behind a data-binding layout. onCreateView wraps the inflated root in a
 * BaseAACLayoutManager and returns its container. onViewCreated obtains the view model, binds it,
 * and turns its UIChangeLiveData events into dialogs, new screens, back and finish. onDestroyView
 * removes each registration made there, because they are tied to the fragment rather than to its
 * view, and the view may be created again.
 */
package com.baidu.eureka.framework.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.base.activity.BaseAACLayoutManager;
import com.baidu.eureka.base.activity.fragment.BaseFragment;
import com.baidu.eureka.page.common.LoadingDialog;
import com.baidu.eureka.tools.utils.StatusBarUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Fragment bound to a data-binding layout and a {@link BaseViewModel}. The layout is wrapped by a
 * {@link BaseAACLayoutManager}, so the loading, empty and error views can be laid over it.
 * Order on creation: initParam, initContentView, initVariableId, initData, initViewObservable.
 */
public abstract class BaseAACFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseFragment implements BaseAACLayoutManager.StateClickListener {

    public V binding;
    public VM viewModel;
    /**
     * Variable id under which the view model is set on the binding, taken from initVariableId.
     */
    protected int viewModelId;
    protected BaseAACLayoutManager mLayoutManager;
    private LoadingDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        mLayoutManager = new BaseAACLayoutManager(getActivity(), binding.getRoot());
        mLayoutManager.setListener(this);
        // Returns the layout manager's container, not the binding root, so the view passed to
        // onViewCreated is that container.
        return mLayoutManager.getContainer();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewDataBinding();
        registerUIChangeLiveDataCallBack();
        if (supportTintStatusBar()) {
            StatusBarUtils.setTranslucent(getActivity(), 0, null);
        }
        initData();
        initViewObservable();
        // RxBus registration comes last, after the subclass has set up its observers.
        viewModel.registerRxBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.removeRxBus();
            // The view model observer and the event observers are registered against the
            // fragment's own lifecycle, which outlives the view; without this removal, a
            // re-created view would add them again and each event would fire twice.
            getLifecycle().removeObserver(viewModel);
            BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
            uc.showDialogEvent.removeObservers(this);
            uc.dismissDialogEvent.removeObservers(this);
            uc.startContainerActivityEvent.removeObservers(this);
            uc.finishEvent.removeObservers(this);
            uc.onBackPressedEvent.removeObservers(this);
        }
        if (binding != null) {
            // Unbinding drops the binding's listeners on observables.
            binding.unbind();
        }
    }

    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            // Walks up the superclasses until one is parameterised. For Sub extends Home and Home
            // extends BaseAACFragment<HomeBinding, HomeVM>, Sub's superclass is the plain class
            // Home, whose superclass yields the type arguments, and index 1 is HomeVM.
            while (!(type instanceof ParameterizedType) && type instanceof Class) {
                type = ((Class) type).getGenericSuperclass();
            }
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                // With no parameterised superclass found, it falls back to the plain
                // BaseViewModel.
                modelClass = BaseViewModel.class;
            }
            // ViewModelProviders scopes the instance to this fragment, so a re-created view or a
            // configuration change gets the same view model back.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        binding.setVariable(viewModelId, viewModel);
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        // Adding the observer catches it up to the current lifecycle state, so the view model's
        // ON_CREATE handlers run as soon as it is added.
        getLifecycle().addObserver(viewModel);
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, this::showDialog);
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.startContainerActivityEvent.observe(this, params -> {
            String canonicalName = (String) params.get(BaseViewModel.CANONICAL_NAME);
            // An absent BUNDLE key yields null, which startContainerActivity leaves out of the
            // intent.
            Bundle bundle = (Bundle) params.get(BaseViewModel.BUNDLE);
            startContainerActivity(canonicalName, bundle);
        });
        uc.finishEvent.observe(this, v -> getActivity().finish());
        uc.onBackPressedEvent.observe(this, v -> getActivity().onBackPressed());
    }

    public void showDialog(String title) {
        // One dialog is created lazily and reused; a null title leaves its message as it was.
        if (dialog == null) {
            dialog = new LoadingDialog.Builder().build(getContext());
        }
        if (title != null) {
            dialog.message(title);
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Only a showing dialog is dismissed, so a dismiss without a prior show does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    public void showLoadingView() {
        // Null until onCreateView has built the layout manager, so these calls do nothing before
        // then.
        if (mLayoutManager != null) {
            mLayoutManager.showLoading();
        }
    }

    public void showContentView() {
        if (mLayoutManager != null) {
            mLayoutManager.showContent();
        }
    }

    public void showEmptyView() {
        if (mLayoutManager != null) {
            mLayoutManager.showEmpty();
        }
    }

    public void showErrorView() {
        if (mLayoutManager != null) {
            mLayoutManager.showError();
        }
    }

    @Override
    public void onEmptyClick(View target) {
        onEmptyViewClicked();
    }

    @Override
    public void onErrorClick(View target) {
        onErrorViewClicked();
    }

    protected void onEmptyViewClicked() {
    }

    protected void onErrorViewClicked() {
    }

    /**
     * @return true when the fragment consumed the back key
     */
    public boolean isBackPressed() {
        // ContainerActivity asks this first; returning true swallows the back key there.
        return false;
    }

    public void onSoftInputShow() {
    }

    protected boolean supportTintStatusBar() {
        return false;
    }

    public void initParam() {
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * Returns null to have the view model of the class named in the type arguments created.
     */
    public VM initViewModel() {
        // Returning a view model here skips the reflective lookup in initViewDataBinding.
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public static <T extends ViewModel> T createViewModel(android.support.v4.app.Fragment fragment, Class<T> cls) {
        return ViewModelProviders.of(fragment).get(cls);
    }
}
