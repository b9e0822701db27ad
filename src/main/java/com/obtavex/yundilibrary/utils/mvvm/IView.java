package com.obtavex.yundilibrary.utils.mvvm;

/**
 * A screen driven by an AbstractViewModel.
 */
public interface IView extends INetView {
}
