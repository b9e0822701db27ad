/*
 * Fragment version of BaseLibActivity's view-model and status-view plumbing, plus a visibility
 * tracker. onResume, onPause, setUserVisibleHint and onHiddenChanged each work out whether the
 * user sees the fragment, and changeUserVisible turns only real changes into one of the three
 * callbacks. UI calls go through the host activity and are dropped while detached.
 */
package com.obtavex.yundilibrary.utils.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.utils.mvvm.IView;

/**
 * Base of the app's fragments. context/activity/mContext are set in onAttach, the view model is
 * made from getViewModelClass() in onCreate, onCreateView inflates tellMeLayout() and binds
 * ButterKnife, and once the view exists initView(savedInstanceState) runs, then
 * viewModel.onBindView(this); the view model is unbound with the view. onFirstUserVisible /
 * onUserVisible / onUserInvisible follow what the user sees: resumed, not hidden and (in a pager)
 * the current page.
 */
public abstract class BaseLibFragment<T extends IView, RM extends AbstractViewModel<T>> extends Fragment
        implements IView {

    protected Context context;
    protected Activity activity;
    protected Context mContext;

    private RM viewModel;
    private YDStatusViewHelper statusHelper;
    /**
     * True until the first visible change, so onFirstUserVisible runs once per fragment instance
     * and later changes call onUserVisible.
     */
    private boolean firstVisible = true;
    /**
     * Last reported state; it starts false, so the first visible change always reports.
     */
    private boolean userVisible;

    protected abstract int tellMeLayout();

    @Nullable
    public abstract Class<RM> getViewModelClass();

    protected abstract void initView(Bundle savedInstanceState);

    /** The view the empty and error states take the place of (null: none). */
    protected abstract View getStatusTargetView();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mContext = ctx;
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment instance, so it survives view re-creation, e.g. on the back
        // stack, and is rebound in each onViewCreated.
        viewModel = BaseLibActivity.createViewModel(getViewModelClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(tellMeLayout(), container, false);
        // Binds to the inflated view, because the fragment's getView() is only set after this
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView first, then binding, as in the activity, so the view model's first getView()
        // sees finished views.
        initView(savedInstanceState);
        if (viewModel != null) {
            viewModel.onBindView((T) this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            // Unbound with the view rather than in onDestroy, so the view model never reaches a
            // fragment whose views are gone; onViewCreated binds it again.
            viewModel.unbindView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusHelper != null) {
            statusHelper.dismissLoading();
        }
    }

    public RM getViewModel() {
        return viewModel;
    }

    // ---- visibility to the user

    @Override
    public void onResume() {
        super.onResume();
        // The hint is false for pager pages other than the current one, and a hidden fragment also
        // counts as unseen.
        changeUserVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always counts as unseen, e.g. when another activity covers the host.
        changeUserVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before resume; onResume reads it then, so only resumed
        // fragments react here.
        if (isResumed()) {
            changeUserVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Ignored when not resumed, for the same reason; onResume reads isHidden later.
        if (isResumed()) {
            changeUserVisible(!hidden && getUserVisibleHint());
        }
    }

    private void changeUserVisible(boolean visible) {
        // For example, a seen resume gives onFirstUserVisible, a pause gives onUserInvisible, the
        // next seen resume gives onUserVisible, and a second pause while unseen gives nothing.
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        if (!visible) {
            onUserInvisible();
        } else if (firstVisible) {
            firstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    // ---- loading dialog

    private void runOnUi(Runnable r) {
        // Null while detached, and then the Runnable is never run.
        Activity host = getActivity();
        if (host != null) {
            host.runOnUiThread(r);
        }
    }

    @Override
    public void showLoadingView(final String msg) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Activity host = getActivity();
                // Checked again when it runs, since the fragment can detach after posting.
                if (host != null && !host.isFinishing()) {
                    statusHelper().showLoading(msg);
                }
            }
        });
    }

    @Override
    public void dissmissLoadingView() {
        runOnUi(new Runnable() {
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
            // The host activity is the context of both the dialog and the status view.
            statusHelper = new YDStatusViewHelper(getActivity(), new Runnable() {
                @Override
                public void run() {
                    onRetryListener();
                }
            });
        }
        return statusHelper;
    }

    /** Tap on the error view: shows the data view again; subclasses reload after super. */
    protected void onRetryListener() {
        // Passing the status target makes the helper re-show the anchor it hid.
        setDataView(getStatusTargetView());
    }

    public void setDataView(final View dataView) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                statusHelper().showData(dataView);
            }
        });
    }

    public void showEmptyView() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Always the default empty text, since the message is null.
                statusHelper().showEmpty(getStatusTargetView(), null);
            }
        });
    }

    public void showErrorView() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                statusHelper().showError(getStatusTargetView());
            }
        });
    }

    // ---- navigation

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        startActivity(BaseLibActivity.intentOf(getActivity(), clazz, bundle));
    }
}
