/*
 * Holds a nullable link to its screen between onBindView and unbindView, so work that outlives the
 * screen, such as a late network reply, must check getView() for null.
 */
package com.obtavex.yundilibrary.utils.mvvm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Logic behind one screen. The screen's base class creates it (no-arg constructor) from
 * getViewModelClass(), calls onBindView once the screen's views are set up, and unbindView when
 * the screen goes away; getView() is null before binding and after unbinding.
 */
public abstract class AbstractViewModel<T extends IView> {

    private T view;

    public void onBindView(@NonNull T view) {
        this.view = view;
    }

    @Nullable
    public T getView() {
        return view;
    }

    public void unbindView() {
        // Clearing the field drops the view model's reference to the destroyed screen.
        this.view = null;
    }
}
