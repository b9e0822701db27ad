/*
 * Binds the calendar, the time and rent-range texts, and the take and return tab views of the
 * pick-up time screen into the activity. It also wires three of them (the take tab, the return tab
 * and the commit button) to the activity's single onClick. Each of these three gets a
 * DebouncingOnClickListener, so the activity tells them apart by view id inside onClick. unbind
 * sets every bound field back to null but leaves the click listeners on the views.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.yundiuser.view.widget.datepicker.views.DatePicker;

public class CTakeCarTimeActivity$$ViewBinder<T extends CTakeCarTimeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.datapicker = finder.castView((View) finder.findRequiredView(source, R.id.datapicker, "field 'datapicker'"), R.id.datapicker, "field 'datapicker'");
        target.tvTakeTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_take_time, "field 'tvTakeTime'"), R.id.tv_take_time, "field 'tvTakeTime'");
        // One local is reused for each view that needs both a field and a click listener, so the
        // listener is attached to the same instance that was stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_take_car, "field 'llTakeCar' and method 'onClick'");
        target.llTakeCar = finder.castView(view, R.id.ll_take_car, "field 'llTakeCar'");
        // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
        // next main-thread pass, so a quick double tap on the take tab reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        target.tvReturnTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_return_time, "field 'tvReturnTime'"), R.id.tv_return_time, "field 'tvReturnTime'");
        // The return tab is wired the same way and reaches the same onClick, where its id selects
        // the return branch.
        view = (View) finder.findRequiredView(source, R.id.ll_return_car, "field 'llReturnCar' and method 'onClick'");
        target.llReturnCar = finder.castView(view, R.id.ll_return_car, "field 'llReturnCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        target.txRentTime = finder.castView((View) finder.findRequiredView(source, R.id.tx_rent_time, "field 'txRentTime'"), R.id.tx_rent_time, "field 'txRentTime'");
        // These four views only change colour as the active side switches, so they need no
        // listener.
        target.tv_take_car = finder.castView((View) finder.findRequiredView(source, R.id.tv_take_car, "field 'tv_take_car'"), R.id.tv_take_car, "field 'tv_take_car'");
        target.ll_takeCar = finder.castView((View) finder.findRequiredView(source, R.id.ll_takeCar, "field 'll_takeCar'"), R.id.ll_takeCar, "field 'll_takeCar'");
        target.tv_return_car = finder.castView((View) finder.findRequiredView(source, R.id.tv_return_car, "field 'tv_return_car'"), R.id.tv_return_car, "field 'tv_return_car'");
        target.ll_returnCar = finder.castView((View) finder.findRequiredView(source, R.id.ll_returnCar, "field 'll_returnCar'"), R.id.ll_returnCar, "field 'll_returnCar'");
        // The commit button shares the same onClick. There, the view id leads to the branch that
        // checks both times and returns them.
        view = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
        target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Runs the base unbind first, then clears this screen's own fields, including the ones that
     * carry listeners.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.datapicker = null;
        target.tvTakeTime = null;
        target.llTakeCar = null;
        target.tvReturnTime = null;
        target.llReturnCar = null;
        target.txRentTime = null;
        target.tv_take_car = null;
        target.ll_takeCar = null;
        target.tv_return_car = null;
        target.ll_returnCar = null;
        target.tv_commit = null;
    }
}
