/*
 * Activity template paired with a view model: subclasses supply the layout, view-model class,
 * extras handling, view setup and status target, and this class calls them in a fixed order.
 * Loading and status calls from any thread are posted to the UI thread and all go to one lazily
 * made YDStatusViewHelper, whose retry tap comes back to onRetryListener.
 */
package com.obtavex.yundilibrary.utils.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.runtimepermission.PermissionsManager;

/**
 * Base of the app's screens. onCreate runs, in order: setContentView(tellMeLayout()),
 * ButterKnife.bind(this), the view model made from getViewModelClass(), getBundleExtras(extras)
 * when the intent has extras, initView(savedInstanceState), then viewModel.onBindView(this). The
 * screen is on the ActivityManager stack from onCreate to onDestroy, where the view model is
 * unbound. It also gives the loading dialog, the empty/error states around getStatusTargetView()
 * and the readyGo navigation calls, and hands permission answers to PermissionsManager.
 */
public abstract class BaseLibActivity<T extends IView, RM extends AbstractViewModel<T>> extends AppCompatActivity
        implements IView {

    /**
     * context, activity and mContext are the same object, set first thing in onCreate.
     */
    protected Context context;
    protected Activity activity;
    protected Context mContext;

    /**
     * Null when getViewModelClass returns null; every use checks for that.
     */
    private RM viewModel;
    /**
     * Made on the first loading or status call, so onDestroy and dissmissLoadingView must allow
     * null.
     */
    private YDStatusViewHelper statusHelper;

    protected abstract int tellMeLayout();

    public abstract Class<RM> getViewModelClass();

    protected abstract void getBundleExtras(@NonNull Bundle extras);

    protected abstract void initView(Bundle savedInstanceState);

    /** The view the empty and error states take the place of (null: none). */
    protected abstract View getStatusTargetView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        mContext = this;
        ActivityManager.getAppManager().addActivity(this);
        setContentView(tellMeLayout());
        // Runs after setContentView because ButterKnife finds its views in the layout just set.
        ButterKnife.bind(this);
        // Made before getBundleExtras and initView, so both can already use getViewModel().
        viewModel = createViewModel(getViewModelClass());
        // With no intent or no extras, getBundleExtras is skipped, so defaults must not depend on
        // it running.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        initView(savedInstanceState);
        if (viewModel != null) {
            // Bound last so the view model's first getView() sees finished views; the cast holds
            // only if the subclass implements T.
            viewModel.onBindView((T) this);
        }
    }

    /**
     * Shared with BaseLibFragment. The class needs an accessible no-arg constructor; otherwise
     * reflection fails and an IllegalStateException is thrown. A null class gives no view model.
     */
    static <VM> VM createViewModel(Class<VM> cls) {
        if (cls == null) {
            return null;
        }
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create view model " + cls.getName(), e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusHelper != null) {
            // A dialog still showing is closed so it doesn't outlive the window.
            statusHelper.dismissLoading();
        }
        if (viewModel != null) {
            // From here on, the view model's getView() is null for late callbacks.
            viewModel.unbindView();
        }
        ActivityManager.getAppManager().removeActivity(this);
    }

    public RM getViewModel() {
        return viewModel;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every answer goes to PermissionsManager, whatever the request code.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    // ---- loading dialog

    @Override
    public void showLoadingView(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked when the Runnable runs, so a screen that is already finishing gets no
                // dialog.
                if (!isFinishing()) {
                    statusHelper().showLoading(msg);
                }
            }
        });
    }

    @Override
    public void dissmissLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusHelper != null) {
                    statusHelper.dismissLoading();
                }
            }
        });
    }

    // ---- status views

    private YDStatusViewHelper statusHelper() {
        if (statusHelper == null) {
            statusHelper = new YDStatusViewHelper(this, new Runnable() {
                @Override
                public void run() {
                    // A virtual call, so a subclass override of onRetryListener runs on retry
                    // taps.
                    onRetryListener();
                }
            });
        }
        return statusHelper;
    }

    /** Tap on the error view: shows the data view again; subclasses reload after super. */
    protected void onRetryListener() {
        showDataView();
    }

    public void showDataView() {
        // Passing the status target makes showData re-show the anchor it hid: the target itself or
        // its scroll-view wrapper.
        setDataView(getStatusTargetView());
    }

    public void setDataView(final View dataView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusHelper().showData(dataView);
            }
        });
    }

    public void showEmptyView() {
        // Null selects the helper's default empty text.
        showEmptyView(null);
    }

    public void showEmptyView(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The target is fetched on the UI thread when this runs; a null target changes
                // nothing.
                statusHelper().showEmpty(getStatusTargetView(), msg);
            }
        });
    }

    public void showErrorView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the error state makes the status view respond to taps.
                statusHelper().showError(getStatusTargetView());
            }
        });
    }

    // ---- navigation

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        startActivity(intentOf(this, clazz, bundle));
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // startActivity only queues the launch, so finishing right after still opens the new
        // screen.
        readyGo(clazz, bundle);
        finish();
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        startActivityForResult(intentOf(this, clazz, bundle), requestCode);
    }

    static Intent intentOf(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // A null bundle leaves the intent without extras, so a BaseLibActivity target skips
        // getBundleExtras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
