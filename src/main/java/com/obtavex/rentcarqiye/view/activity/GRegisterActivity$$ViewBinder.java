/*
 * Connects the registration screen's views to the activity's fields by resource id: the phone
 * entry, the code and password inputs, the buttons and the agreement controls. unbind releases
 * them again.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.rentcarqiye.view.widget.EditTelLayout;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;

public class GRegisterActivity$$ViewBinder<T extends GRegisterActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class fields are bound first. Each of this screen's views is then looked up as a
        // required view.
        super.bind(finder, target, source);

        View view;
        // A required lookup throws with the quoted field description when the id is missing, so
        // the error names the field that failed.
        view = finder.findRequiredView(source,R.id.btn_register_get_verification_code, "field 'btnRegisterGetVerificationCode'");
        // castView converts the view to the declared field type, for example a Button here and the
        // custom GEditLayout for the code and password inputs. A layout whose view has a different
        // type fails at this point.
        target.btnRegisterGetVerificationCode = finder.castView(view, R.id.btn_register_get_verification_code, "field 'btnRegisterGetVerificationCode'");
        view = finder.findRequiredView(source, R.id.edit_register_code, "field 'editRegisterCode'");
        target.editRegisterCode = finder.castView(view, R.id.edit_register_code, "field 'editRegisterCode'");
        view = finder.findRequiredView(source, R.id.edit_register_password, "field 'editRegisterPassword'");
        target.editRegisterPassword = finder.castView(view, R.id.edit_register_password, "field 'editRegisterPassword'");
        view = finder.findRequiredView(source, R.id.tv_register_submit, "field 'tvRegisterSubmit'");
        target.tvRegisterSubmit = finder.castView(view, R.id.tv_register_submit, "field 'tvRegisterSubmit'");
        view = finder.findRequiredView(source, R.id.tv_register_agree, "field 'tvRegisterAgree'");
        target.tvRegisterAgree = finder.castView(view, R.id.tv_register_agree, "field 'tvRegisterAgree'");
        // The phone input is the custom EditTelLayout. Its surrounding row is bound separately so
        // the activity can hide the whole row during the password step.
        view = finder.findRequiredView(source, R.id.rl_register_edit_tel, "field 'rlRegisterEditTel'");
        target.rlRegisterEditTel = finder.castView(view, R.id.rl_register_edit_tel, "field 'rlRegisterEditTel'");
        view = finder.findRequiredView(source, R.id.rl_register_phone, "field 'rlRegisterPhone'");
        target.rlRegisterPhone = finder.castView(view, R.id.rl_register_phone, "field 'rlRegisterPhone'");
        view = finder.findRequiredView(source, R.id.edit_register_again_password, "field 'editRegisterAgainPassword'");
        target.editRegisterAgainPassword = finder.castView(view, R.id.edit_register_again_password, "field 'editRegisterAgainPassword'");
        view = finder.findRequiredView(source, R.id.tv_tel_check, "field 'tvTelCheck'");
        target.tvTelCheck = finder.castView(view, R.id.tv_tel_check, "field 'tvTelCheck'");
        view = finder.findRequiredView(source, R.id.register_cb, "field 'registerCb'");
        target.registerCb = finder.castView(view, R.id.register_cb, "field 'registerCb'");
        view = finder.findRequiredView(source, R.id.rl_agree, "field 'rlAgree'");
        target.rlAgree = finder.castView(view, R.id.rl_agree, "field 'rlAgree'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are released first, then all eleven references are set to null so no view
        // outlives the binding. The activity must be bound again before it touches these fields.
        super.unbind(target);

        target.btnRegisterGetVerificationCode = null;
        target.editRegisterCode = null;
        target.editRegisterPassword = null;
        target.tvRegisterSubmit = null;
        target.tvRegisterAgree = null;
        target.rlRegisterEditTel = null;
        target.rlRegisterPhone = null;
        target.editRegisterAgainPassword = null;
        target.tvTelCheck = null;
        target.registerCb = null;
        target.rlAgree = null;
    }
}
