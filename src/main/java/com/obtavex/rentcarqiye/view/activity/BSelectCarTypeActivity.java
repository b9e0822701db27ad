/*
 * Screen that shows a LeftRightView filled by the view model and hands clicks on its right-side
 * items back to the view model. The view model supplies the data through initLeftRightView and can
 * set the title through setTitle.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.LeftRightBean;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.leftrightview.LeftRightView;
import com.obtavex.rentcarqiye.viewmodel.BSelectCarTypeVM;

import java.util.List;

public class BSelectCarTypeActivity extends BaseActivity<BSelectCarTypeActivity, BSelectCarTypeVM> {
    @Bind(R.id.platLR)
    LeftRightView platLR;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_b_selectcartype;
    }

    @Override
    public Class<BSelectCarTypeVM> getViewModelClass() {
        return BSelectCarTypeVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    protected void getBundleExtras(@NonNull Bundle data) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }


    /**
     * Replaces the view's data and registers the click listener. Each right-item click passes its
     * position and bean to gotoNext, which decides what follows.
     */
    public void initLeftRightView(List<LeftRightBean> leftRightBeen) {
        platLR.setData(leftRightBeen);
        platLR.setOnRightItemClickListener(new LeftRightView.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int position, LeftRightBean bean, Object o) {
                getViewModel().gotoNext(position, bean);
            }
        });
    }

    /**
     * Forwards the title to setTitleRes, passing 0 for both extra arguments.
     */
    @Override
    public void setTitle(String title) {
        setTitleRes(title, 0, 0);
    }
}
