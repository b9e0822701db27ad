/*
 * Empty ViewModel that binds HtmlActivity without adding any behavior.
 */
package com.obtavex.rentcarqiye.viewmodel;

import com.obtavex.rentcarqiye.view.activity.HtmlActivity;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

public class HtmlVM extends AbstractViewModel<HtmlActivity> {

}
