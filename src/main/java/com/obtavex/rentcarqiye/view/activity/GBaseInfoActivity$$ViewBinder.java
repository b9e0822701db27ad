/*
 * Binds the five ItemView rows of the company base-info screen (company name, office phone,
 * address, contact man and tel) to the activity's fields by their layout ids, after the base
 * binder has bound the inherited views. unbind first runs the base unbind and then nulls these
 * five fields, so the activity holds no views after unbinding.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.rentcarqiye.view.widget.ItemView;

public class GBaseInfoActivity$$ViewBinder<T extends GBaseInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The super call has to stay first so the base class's own fields are bound too. Each
    // findRequiredView throws, naming the quoted field, if its id is missing from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.item_company_name, "field 'itemCompanyName'");
    target.itemCompanyName = (ItemView) finder.castView(view, R.id.item_company_name, "field 'itemCompanyName'");
    view = finder.findRequiredView(source, R.id.item_office_phone, "field 'itemOfficePhone'");
    target.itemOfficePhone = (ItemView) finder.castView(view, R.id.item_office_phone, "field 'itemOfficePhone'");
    view = finder.findRequiredView(source, R.id.item_company_address, "field 'itemCompanyAddress'");
    target.itemCompanyAddress = (ItemView) finder.castView(view, R.id.item_company_address, "field 'itemCompanyAddress'");
    view = finder.findRequiredView(source, R.id.item_contact_man, "field 'itemContactMan'");
    target.itemContactMan = (ItemView) finder.castView(view, R.id.item_contact_man, "field 'itemContactMan'");
    view = finder.findRequiredView(source, R.id.item_tel, "field 'itemTel'");
    target.itemTel = (ItemView) finder.castView(view, R.id.item_tel, "field 'itemTel'");
  }

  /**
   * Clearing the fields drops the activity's references to the view hierarchy. Any code that runs
   * after unbind will find these fields null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.itemCompanyName = null;
    target.itemOfficePhone = null;
    target.itemCompanyAddress = null;
    target.itemContactMan = null;
    target.itemTel = null;
  }
}
