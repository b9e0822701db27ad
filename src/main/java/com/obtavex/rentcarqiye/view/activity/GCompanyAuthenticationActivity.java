/*
 * Drives a company certification form. Eight GEditLayout fields report their validity through
 * onFinish, two buttons open GPhotoUploadActivity for a result, and a checkbox records agreement
 * to the terms. Each of these events calls checkEdit with the same ten flags, and checkEdit
 * enables the submit button only when all ten are true. After the user confirms, submit copies the
 * trimmed field texts into companyInfo, which already holds the photo names, puts it in DataCache
 * and calls the view model's submitData. The picked photo lists live in the view model, so a later
 * click reopens the picker with them.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CompanyInfo;
import com.obtavex.rentcarqiye.bean.GPhotoUploadBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.utils.ResUtil;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;
import com.obtavex.rentcarqiye.viewmodel.GCompanyAuthenticationVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GCompanyAuthenticationActivity extends BaseActivity<GCompanyAuthenticationActivity, GCompanyAuthenticationVM> implements View.OnClickListener, GEditLayout.OnGEditTextListener, IView {
    /**
     * Request codes passed to readyGoForResult and matched in onActivityResult. They must differ
     * so the two photo results can be told apart.
     */
    private static final int TYPE_BUSINESS_LICENSE = 1;
    private static final int TYPE_ORGANIZATION_CODE = 2;
    @Bind(R.id.item_edit_corporate_account_name)
    GEditLayout itemEditCorporateAccountName;
    @Bind(R.id.item_edit_name_of_organization)
    GEditLayout itemEditNameOfOrganization;
    @Bind(R.id.item_edit_organization_code_number)
    GEditLayout itemEditOrganizationCodeNumber;
    @Bind(R.id.item_edit_business_phone)
    GEditLayout itemEditBusinessPhone;
    @Bind(R.id.item_edit_business_address)
    GEditLayout itemEditBusinessAddress;
    @Bind(R.id.item_edit_contact_man)
    GEditLayout itemEditContactMan;
    @Bind(R.id.item_edit_contact_tel)
    GEditLayout itemEditContactTel;
    @Bind(R.id.item_edit_email)
    GEditLayout itemEditEmail;
    @Bind(R.id.btn_submit_apply)
    Button btnSubmitApply;
    @Bind(R.id.tv_enterprise_business_license)
    TextView tvEnterpriseBusinessLicense;
    @Bind(R.id.tv_organization_code_certificate)
    TextView tvOrganizationCodeCertificate;
    @Bind(R.id.register_cb)
    CheckBox registerCb;
    @Bind(R.id.tv_register_agree)
    TextView tvRegisterAgree;
    @Bind(R.id.id_toolbar)
    RelativeLayout idToolbar;
    @Bind(R.id.tv_organization_code_certificate_title)
    TextView tvOrganizationCodeCertificateTitle;
    /**
     * Gathers the photo name strings from onActivityResult and then the field texts at confirm
     * time. This same instance is what gets stored in DataCache.companyInfo.
     */
    CompanyInfo companyInfo = new CompanyInfo();
    private boolean hasBusinessLicense = false;//是否已上传执照
    private boolean hasOrganizationCode = false;//是否已上传组织机构代码证
    //企业账户名称
    private boolean accountNameValid = false;
    // 企业名称
    private boolean companyNameValid = false;
    // 组织机构代码
    private boolean organizationCodeValid = false;
    // 营业电话
    private boolean officePhoneValid = false;
    // 营业地址
    private boolean addressValid = false;
    // 联系人
    private boolean contactManValid = false;
    // 联系电话
    private boolean contactTelValid = false;
    /**
     * Starts true, so the terms flag does not hold the button disabled until the checkbox reports
     * a change.
     */
    private boolean agreedToTerms = true;//是否同意服务条款
    /**
     * Each id is passed to setListener and comes back as id in onFinish, so they must be unique.
     * emailId has no branch in onFinish.
     */
    private int accountNameId = 1;
    private int companyNameId = 2;
    private int organizationCodeId = 3;
    private int officePhoneId = 4;
    private int addressId = 5;
    private int contactManId = 6;
    private int contactTelId = 7;
    private int emailId = 8;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_companyauthentication;
    }

    @Override
    public Class<GCompanyAuthenticationVM> getViewModelClass() {
        return GCompanyAuthenticationVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("企业认证");
        // Each field is registered with this activity as its listener and its own id. That id
        // comes back to onFinish to pick which flag to update.
        itemEditCorporateAccountName.setListener(this, 8, accountNameId);
        itemEditNameOfOrganization.setListener(this, 8, companyNameId);
        itemEditOrganizationCodeNumber.setListener(this, 8, organizationCodeId);
        itemEditBusinessPhone.setListener(this, 8, officePhoneId);
        itemEditBusinessAddress.setListener(this, 8, addressId);
        itemEditContactMan.setListener(this, 8, contactManId);
        itemEditContactTel.setListener(this, 8, contactTelId);
        // The email field has no flag among the checkEdit arguments, so its content never decides
        // whether submit is enabled.
        itemEditEmail.setListener(this, 8, emailId);
        tvEnterpriseBusinessLicense.setOnClickListener(this);
        tvOrganizationCodeCertificate.setOnClickListener(this);
        btnSubmitApply.setOnClickListener(this);
        // Keeps agreedToTerms in step with the checkbox and recolours the agreement text.
        registerCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    agreedToTerms = true;
                    tvRegisterAgree.setTextColor(getResources().getColor(R.color.c9_2));
                } else {
                    agreedToTerms = false;
                    tvRegisterAgree.setTextColor(getResources().getColor(R.color.c5));
                }
                // Rechecks straight away, so unchecking the box disables submit even when every
                // other condition is met.
                checkEdit(accountNameValid, companyNameValid, organizationCodeValid, officePhoneValid, addressValid, contactManValid, contactTelValid, hasBusinessLicense, hasOrganizationCode, agreedToTerms);

            }
        });
    }


    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 编译期间，会在同级目录生成ViewBinder
        ButterKnife.bind(this);

    }

    /**
     * Stores valid into the flag matching id, then re-evaluates all ten flags. For example, id 7
     * with valid false sets contactTelValid to false, and checkEdit then disables the button.
     */
    @Override
    public void onFinish(boolean valid, int id, CharSequence charSequence, Editable text) {
        if (id == accountNameId) {
            accountNameValid = valid;
        } else if (id == companyNameId) {
            companyNameValid = valid;
        } else if (id == organizationCodeId) {
            organizationCodeValid = valid;
        } else if (id == officePhoneId) {
            officePhoneValid = valid;
        } else if (id == addressId) {
            addressValid = valid;
        } else if (id == contactManId) {
            contactManValid = valid;
        } else if (id == contactTelId) {
            contactTelValid = valid;
        }
        checkEdit(accountNameValid, companyNameValid, organizationCodeValid, officePhoneValid, addressValid, contactManValid, contactTelValid, hasBusinessLicense, hasOrganizationCode, agreedToTerms);


    }

    @Override
    public void onLoseFocus(int id) {

    }

    @Override
    public void onHasFocus(int id) {

    }


    @Override
    public void onClick(View v) {
        // The two photo cases open the picker. The submit case only asks for confirmation, and the
        // form data is read inside the dialog callback.
        switch (v.getId()) {
            case R.id.tv_enterprise_business_license://企业营业执照
                // Passes the view model's current list so earlier picks reopen. When that list is
                // null, startPhotoUpload seeds it from the one-element array, which gives one
                // bean.
                startPhotoUpload(TYPE_BUSINESS_LICENSE, ResUtil.getString(R.string.enterprise_business_license), getViewModel().busPhotoUploadBeens, new String[]{""});
                break;
            case R.id.tv_organization_code_certificate://组织机构代码证
                startPhotoUpload(TYPE_ORGANIZATION_CODE, ResUtil.getString(R.string.organization_code_certificate), getViewModel().codePhotoUploadBeens, new String[]{""});
                break;
            case R.id.btn_submit_apply://提交申请
                // Nothing is read or sent until the user presses the confirm button, so cancelling
                // leaves companyInfo and DataCache untouched.
                showTipDialog("资料提交后不可更改，您确认上传吗？", "确定", new TipDialog.Callback() {
                    @Override
                    public void btnConfirm() {
                        // Texts are read at confirm time and trimmed. Edits made after the last
                        // onFinish are therefore still included.
                        companyInfo.setAccountName(itemEditCorporateAccountName.getText().toString().trim());
                        companyInfo.setCompanyName(itemEditNameOfOrganization.getText().toString().trim());
                        companyInfo.setOrganizationCode(itemEditOrganizationCodeNumber.getText().toString().trim());
                        companyInfo.setOfficePhone(itemEditBusinessPhone.getText().toString().trim());
                        companyInfo.setAddress(itemEditBusinessAddress.getText().toString().trim());
                        companyInfo.setCreater(itemEditContactMan.getText().toString().trim());
                        companyInfo.setCreaterPhone(itemEditContactTel.getText().toString().trim());
                        companyInfo.setEmail(itemEditEmail.getText().toString().trim());
                        // The filled object is placed in DataCache before the view model's
                        // submitData call.
                        DataCache.companyInfo = companyInfo;
                        getViewModel().submitData();

                    }
                });

                break;
        }
    }

    /**
     * Opens GPhotoUploadActivity with the list under "yundi" and the title under "yundi1".
     * photoType doubles as the request code.
     */
    private void startPhotoUpload(int photoType, String photoTitle, List<GPhotoUploadBean> uploadBeen, String[] photoUrl){
        // A null list is replaced by one bean per entry in photoUrl, so the picker always receives
        // a list.
        if (uploadBeen == null) {
            uploadBeen = new ArrayList<>();
            for (String s : photoUrl) {
                uploadBeen.add(new GPhotoUploadBean(s));
            }
        }
        Bundle bundle = new Bundle();
        // The cast needs the list's runtime class to be Serializable, as ArrayList is.
        bundle.putSerializable("yundi",(Serializable)uploadBeen);
        bundle.putString("yundi1", photoTitle);
        readyGoForResult(GPhotoUploadActivity.class, photoType, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If data is null, or the list is missing or empty, no flag, text or view model list
        // changes.
        if (data != null) {
            List<GPhotoUploadBean> dataList = (List<GPhotoUploadBean>) data.getSerializableExtra("data_list");
            if (dataList == null || dataList.size() <= 0) {
                return;
            }
            // Request codes other than the two photo types fall through with no effect.
            switch (requestCode) {
                case TYPE_BUSINESS_LICENSE:
                    hasBusinessLicense = true;
                    companyInfo.setBusPhoto(joinPhotoNames(dataList));
                    // Written back so the next click on this button reopens the picker with these
                    // photos.
                    getViewModel().busPhotoUploadBeens = dataList;
                    tvEnterpriseBusinessLicense.setText("已添加");
                    checkEdit(accountNameValid, companyNameValid, organizationCodeValid, officePhoneValid, addressValid, contactManValid, contactTelValid, hasBusinessLicense, hasOrganizationCode, agreedToTerms);
                    break;
                case TYPE_ORGANIZATION_CODE:
                    hasOrganizationCode = true;
                    companyInfo.setCodePhoto(joinPhotoNames(dataList));
                    tvOrganizationCodeCertificate.setText("已添加");
                    // The certificate title is hidden once a certificate photo has been added.
                    tvOrganizationCodeCertificateTitle.setVisibility(View.GONE);
                    getViewModel().codePhotoUploadBeens = dataList;
                    checkEdit(accountNameValid, companyNameValid, organizationCodeValid, officePhoneValid, addressValid, contactManValid, contactTelValid, hasBusinessLicense, hasOrganizationCode, agreedToTerms);
                    break;
            }
        }
    }

    /**
     * description：将多张图片的名称拼成以，分割的字符串
     */
    private String joinPhotoNames(List<GPhotoUploadBean> dataList) {
        // Joins the names with commas between them. For example, names a, b, c give "a,b,c", a
        // single name gives no comma, and an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < dataList.size(); i++) {
            if (i != 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(dataList.get(i).getPhtoName());
        }
        return stringBuffer.toString();
    }

    /**
     * 所有条件都满足时才启用提交按钮
     */
    public void checkEdit(boolean... bools) {
        // Stops at the first false and disables the button. For example, with nine trues and
        // agreedToTerms false, the button ends disabled. An empty call would enable it.
        for (boolean b : bools) {
            if (!b) {
                btnSubmitApply.setEnabled(false);
                return;
            }
        }
        btnSubmitApply.setEnabled(true);
    }


    @Override
    public void leftBtnClick() {
        // When the cached login state is true, GLoginActivity is opened before the base class
        // handles the back action.
        if (DataCache.getInstance().getLoginState()) {
            readyGo(GLoginActivity.class);
        }
        super.leftBtnClick();
    }
}
