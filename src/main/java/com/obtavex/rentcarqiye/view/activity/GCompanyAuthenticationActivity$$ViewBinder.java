/*
 * Binds the companion activity's view fields from the given source through ButterKnife.Finder, and
 * clears them again on unbind. The parent BaseActivity binder runs first in both directions, so
 * base views are handled before these fifteen. Each field is found by layout id and cast to the
 * field's declared type. unbind sets the same fields back to null.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

/**
 * 为Activity中以@Bind注解的字段逐个注入View
 */
public class GCompanyAuthenticationActivity$$ViewBinder<T extends GCompanyAuthenticationActivity> extends BaseActivity$$ViewBinder<T> {

    /**
     * Each field takes two steps: findRequiredView locates the view by id, then castView assigns
     * it to the target field. If a lookup fails, the bind stops, and the fields after that point
     * stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the inherited BaseActivity fields are bound before this activity's own
        // fields.
        super.bind(finder, target, source);
        // One holder is reused for every lookup. Each lookup overwrites it before the matching
        // castView call reads it.
        View view;

        // The quoted field description is used only in the error raised when the id is not in the
        // source, so it names the field the layout failed to supply.
        view = finder.findRequiredView(source, R.id.item_edit_corporate_account_name, "field 'itemEditCorporateAccountName'");
        // The cast type is inferred from the target field, here GEditLayout. If the layout puts a
        // different widget class under this id, the bind fails at this line.
        target.itemEditCorporateAccountName = finder.castView(view, R.id.item_edit_corporate_account_name, "field 'itemEditCorporateAccountName'");

        view = finder.findRequiredView(source, R.id.item_edit_name_of_organization, "field 'itemEditNameOfOrganization'");
        target.itemEditNameOfOrganization = finder.castView(view, R.id.item_edit_name_of_organization, "field 'itemEditNameOfOrganization'");

        view = finder.findRequiredView(source, R.id.item_edit_organization_code_number, "field 'itemEditOrganizationCodeNumber'");
        target.itemEditOrganizationCodeNumber = finder.castView(view, R.id.item_edit_organization_code_number, "field 'itemEditOrganizationCodeNumber'");

        view = finder.findRequiredView(source, R.id.item_edit_business_phone, "field 'itemEditBusinessPhone'");
        target.itemEditBusinessPhone = finder.castView(view, R.id.item_edit_business_phone, "field 'itemEditBusinessPhone'");

        view = finder.findRequiredView(source, R.id.item_edit_business_address, "field 'itemEditBusinessAddress'");
        target.itemEditBusinessAddress = finder.castView(view, R.id.item_edit_business_address, "field 'itemEditBusinessAddress'");

        view = finder.findRequiredView(source, R.id.item_edit_contact_man, "field 'itemEditContactMan'");
        target.itemEditContactMan = finder.castView(view, R.id.item_edit_contact_man, "field 'itemEditContactMan'");

        view = finder.findRequiredView(source, R.id.item_edit_contact_tel, "field 'itemEditContactTel'");
        target.itemEditContactTel = finder.castView(view, R.id.item_edit_contact_tel, "field 'itemEditContactTel'");

        view = finder.findRequiredView(source, R.id.item_edit_email, "field 'itemEditEmail'");
        target.itemEditEmail = finder.castView(view, R.id.item_edit_email, "field 'itemEditEmail'");

        view = finder.findRequiredView(source, R.id.btn_submit_apply, "field 'btnSubmitApply'");
        target.btnSubmitApply = finder.castView(view, R.id.btn_submit_apply, "field 'btnSubmitApply'");

        view = finder.findRequiredView(source, R.id.tv_enterprise_business_license, "field 'tvEnterpriseBusinessLicense'");
        target.tvEnterpriseBusinessLicense = finder.castView(view, R.id.tv_enterprise_business_license, "field 'tvEnterpriseBusinessLicense'");

        view = finder.findRequiredView(source, R.id.tv_organization_code_certificate, "field 'tvOrganizationCodeCertificate'");
        target.tvOrganizationCodeCertificate = finder.castView(view, R.id.tv_organization_code_certificate, "field 'tvOrganizationCodeCertificate'");

        // The view under register_cb must be a CheckBox, because the activity attaches an
        // OnCheckedChangeListener to this field.
        view = finder.findRequiredView(source, R.id.register_cb, "field 'registerCb'");
        target.registerCb = finder.castView(view, R.id.register_cb, "field 'registerCb'");

        view = finder.findRequiredView(source, R.id.tv_register_agree, "field 'tvRegisterAgree'");
        target.tvRegisterAgree = finder.castView(view, R.id.tv_register_agree, "field 'tvRegisterAgree'");

        // The view under this id must be a RelativeLayout to match the type of idToolbar.
        view = finder.findRequiredView(source, R.id.id_toolbar, "field 'idToolbar'");
        target.idToolbar = finder.castView(view, R.id.id_toolbar, "field 'idToolbar'");

        // The activity hides this title once an organization code certificate photo has been
        // added.
        view = finder.findRequiredView(source, R.id.tv_organization_code_certificate_title, "field 'tvOrganizationCodeCertificateTitle'");
        target.tvOrganizationCodeCertificateTitle = finder.castView(view, R.id.tv_organization_code_certificate_title, "field 'tvOrganizationCodeCertificateTitle'");
    }

    /**
     * Runs the parent unbind first, then clears every field this binder set, in the same order as
     * bind.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling drops the activity's references to the old view hierarchy. After this, any code
        // that touches these fields would see null.
        target.itemEditCorporateAccountName = null;
        target.itemEditNameOfOrganization = null;
        target.itemEditOrganizationCodeNumber = null;
        target.itemEditBusinessPhone = null;
        target.itemEditBusinessAddress = null;
        target.itemEditContactMan = null;
        target.itemEditContactTel = null;
        target.itemEditEmail = null;
        target.btnSubmitApply = null;
        target.tvEnterpriseBusinessLicense = null;
        target.tvOrganizationCodeCertificate = null;
        target.registerCb = null;
        target.tvRegisterAgree = null;
        target.idToolbar = null;
        target.tvOrganizationCodeCertificateTitle = null;
    }
}
