/*
 * Binds GSafeSettingActivity to a view model that adds no behaviour.
 */
package com.obtavex.rentcarqiye.viewmodel;

import com.obtavex.rentcarqiye.view.activity.GSafeSettingActivity;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

public class GSafeSettingVM extends AbstractViewModel<GSafeSettingActivity> {
}
