/*
 * Binds GQueryRecordActivity to a view model that adds no behaviour.
 */
package com.obtavex.rentcarqiye.viewmodel;

import com.obtavex.rentcarqiye.view.activity.GQueryRecordActivity;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

public class GQueryRecordVM extends AbstractViewModel<GQueryRecordActivity> {
}
