/*
 * Binds the activity's layout views to its fields, wires click handling, and clears those
 * references again on unbind. `bind` first lets the base binder handle the shared views, then
 * resolves each id against `source` through the Finder. `findRequiredView` fails with the quoted
 * description when an id is absent, and `castView` casts the result to the field's declared type.
 * Views that trigger `onClick` get a `DebouncingOnClickListener` that forwards to
 * `target.onClick`, where the activity dispatches on the view id. `unbind` mirrors `bind`, nulling
 * the same fields after the parent's `unbind`.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

/**
 * The type parameter is bounded by the activity, so this binder also serves any subclass of it.
 */
public class CAccurateFindCarActivity$$ViewBinder<T extends CAccurateFindCarActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first so that fields declared in the base activity are set before this
        // class's own views are resolved.
        super.bind(finder, target, source);

        // The description string is used only in the error raised when the id is missing; it plays
        // no part in the lookup itself.
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'"), R.id.rl_refresh, "field 'mRefreshLayout'");
        target.mListview = finder.castView((View) finder.findRequiredView(source, R.id.lv_listview, "field 'mListview'"), R.id.lv_listview, "field 'mListview'");
        // Fields declared as plain `View` skip `castView`, because `findRequiredView` already
        // returns a `View`.
        target.masking = (View) finder.findRequiredView(source, R.id.masking, "field 'masking'");
        target.tv_price_day = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_day, "field 'tv_price_day'"), R.id.tv_price_day, "field 'tv_price_day'");
        target.rangeSeekBar = finder.castView((View) finder.findRequiredView(source, R.id.rangeSeekBar, "field 'rangeSeekBar'"), R.id.rangeSeekBar, "field 'rangeSeekBar'");

        target.carConfigFlowTag = finder.castView((View) finder.findRequiredView(source, R.id.car_config, "field 'carConfigFlowTag'"), R.id.car_config, "field 'carConfigFlowTag'");
        target.carTypeFlowTag = finder.castView((View) finder.findRequiredView(source, R.id.car_type, "field 'carTypeFlowTag'"), R.id.car_type, "field 'carTypeFlowTag'");
        // `view` is reused for every id that needs both a field and a listener, so a single lookup
        // feeds both the assignment and `setOnClickListener`.
        View view;
        view = finder.findRequiredView(source, R.id.rl_brand_carSeries, "field 'rl_brand_carSeries' and method 'onClick'");
        target.rl_brand_carSeries = finder.castView(view, R.id.rl_brand_carSeries, "field 'rl_brand_carSeries'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled on the main thread, then calls `doClick`, which forwards to the activity's
        // shared `onClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The start button gets the same forwarding listener; in the activity it triggers a
        // first-page fetch and closes the drawer.
        view = finder.findRequiredView(source, R.id.tv_startFindCar, "field 'tvStartFindCar' and method 'onClick'");
        target.tvStartFindCar = finder.castView(view, R.id.tv_startFindCar, "field 'tvStartFindCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.multiDirectionSlidingDrawer = finder.castView((View) finder.findRequiredView(source, R.id.drawer, "field 'multiDirectionSlidingDrawer'"), R.id.drawer, "field 'multiDirectionSlidingDrawer'");
        target.handle = finder.castView((View) finder.findRequiredView(source, R.id.handle, "field 'handle'"), R.id.handle, "field 'handle'");
        // The pickup-address row is bound and forwarded like the rows above; the activity's switch
        // decides what happens with its id.
        view = finder.findRequiredView(source, R.id.rl_takeCarAdress, "field 'rlTakeCarAdress' and method 'onClick'");
        target.rlTakeCarAdress = finder.castView(view, R.id.rl_takeCarAdress, "field 'rlTakeCarAdress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The field `idToolbar` is resolved from the `title` id rather than an id of its own name.
        target.idToolbar = (View) finder.findRequiredView(source, R.id.title, "field 'idToolbar'");
        target.rlParent = finder.castView((View) finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
        target.tvTakeCarAdress = finder.castView((View) finder.findRequiredView(source, R.id.tv_takeCarAdress, "field 'tvTakeCarAdress'"), R.id.tv_takeCarAdress, "field 'tvTakeCarAdress'");
        target.rbAuto = finder.castView((View) finder.findRequiredView(source, R.id.rb_auto, "field 'rbAuto'"), R.id.rb_auto, "field 'rbAuto'");
        target.rbHand = finder.castView((View) finder.findRequiredView(source, R.id.rb_hand, "field 'rbHand'"), R.id.rb_hand, "field 'rbHand'");
        target.rbNoLimit = finder.castView((View) finder.findRequiredView(source, R.id.rb_noLimit, "field 'rbNoLimit'"), R.id.rb_noLimit, "field 'rbNoLimit'");
        target.rgSelectType = finder.castView((View) finder.findRequiredView(source, R.id.rg_select_type, "field 'rgSelectType'"), R.id.rg_select_type, "field 'rgSelectType'");
        target.takeCarLine = (View) finder.findRequiredView(source, R.id.takeCarLine, "field 'takeCarLine'");
        // `ll_take_car` is both stored and given a click listener, so tapping it reaches the
        // activity's take-time branch.
        view = finder.findRequiredView(source, R.id.ll_take_car, "field 'llTakeCar' and method 'onClick'");
        target.llTakeCar = finder.castView(view, R.id.ll_take_car, "field 'llTakeCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.returnCarLine = (View) finder.findRequiredView(source, R.id.returnCarLine, "field 'returnCarLine'");
        target.tv_carName = finder.castView((View) finder.findRequiredView(source, R.id.tv_carName, "field 'tv_carName'"), R.id.tv_carName, "field 'tv_carName'");
        target.tvTakeTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_take_time, "field 'tvTakeTime'"), R.id.tv_take_time, "field 'tvTakeTime'");
        target.tvReturnTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_return_time, "field 'tvReturnTime'"), R.id.tv_return_time, "field 'tvReturnTime'");
        target.tv_take_car = finder.castView((View) finder.findRequiredView(source, R.id.tv_take_car, "field 'tv_take_car'"), R.id.tv_take_car, "field 'tv_take_car'");
        target.ll_takeCar = finder.castView((View) finder.findRequiredView(source, R.id.ll_takeCar, "field 'll_takeCar'"), R.id.ll_takeCar, "field 'll_takeCar'");
        target.tv_return_car = finder.castView((View) finder.findRequiredView(source, R.id.tv_return_car, "field 'tv_return_car'"), R.id.tv_return_car, "field 'tv_return_car'");
        target.ll_returnCar = finder.castView((View) finder.findRequiredView(source, R.id.ll_returnCar, "field 'll_returnCar'"), R.id.ll_returnCar, "field 'll_returnCar'");
        target.tv_day = finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'"), R.id.tv_day, "field 'tv_day'");
        target.ll_day = finder.castView((View) finder.findRequiredView(source, R.id.ll_day, "field 'll_day'"), R.id.ll_day, "field 'll_day'");
        target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");



        // These two ids only receive a listener here and no field is assigned; the activity
        // reaches its header-view copies of the same ids through its own `findViewById` calls.
        view = finder.findRequiredView(source, R.id.ll_return_car, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A tap on the filter button forwards to the branch that toggles the sliding drawer.
        view = finder.findRequiredView(source, R.id.tv_filter_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that `bind` assigned so the activity no longer holds the views; the click
     * listeners set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRefreshLayout = null;
        target.mListview = null;
        target.masking = null;
        target.tv_price_day = null;
        target.rangeSeekBar = null;

        target.carConfigFlowTag = null;
        target.carTypeFlowTag = null;
        target.rl_brand_carSeries = null;
        target.tvStartFindCar = null;
        target.multiDirectionSlidingDrawer = null;
        target.handle = null;
        target.rlTakeCarAdress = null;

        target.idToolbar = null;
        target.rlParent = null;
        target.tvTakeCarAdress = null;
        target.rbAuto = null;
        target.rbHand = null;
        target.rbNoLimit = null;
        target.rgSelectType = null;
        target.takeCarLine = null;
        target.llTakeCar = null;
        target.returnCarLine = null;
        target.tv_carName = null;
        target.tvTakeTime = null;
        target.tvReturnTime = null;
        target.tv_take_car = null;
        target.ll_takeCar = null;
        target.tv_return_car = null;
        target.ll_returnCar = null;
        target.tv_day = null;
        target.ll_day = null;
        target.divider = null;

    }
}
