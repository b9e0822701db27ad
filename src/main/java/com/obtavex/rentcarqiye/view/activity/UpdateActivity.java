/*
 * Shows an update prompt as its own activity and, once approved, downloads a new APK and hands it
 * to the installer. startAty puts the version details into intent extras, and onCreate reads them
 * back and shows the dialog built by getDialog. Its positive button starts DownLoadMgr with a
 * progress dialog that shows a percentage. The downloaded file is installed only when
 * isSignedLikeThisApp accepts it. When isMust equals MUST_UPDATE the ignore button is left out and
 * the back key does nothing, so the prompt cannot be closed without starting the update.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.yundilibrary.utils.MiscTool;
import com.obtavex.yundilibrary.utils.hotfix.DownLoadMgr;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

/**
 * 描述：检测更新对话框
 */

public class UpdateActivity extends AppCompatActivity
{
    private AlertDialog dialog;
    String lastApk;
    String apkName;
    private ProgressDialog progressDialog;
    public static final int MUST_UPDATE = 0;
    public static final int NO_MUST_UPDATE = 1;

    /**
     * MUST_UPDATE (0) or NO_MUST_UPDATE (1); a missing extra counts as NO_MUST_UPDATE.
     */
    private int isMust;
    String versionCode;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a Context that is not an Activity, such
     * as an application context. The extra keys must match the ones onCreate reads.
     */
    public static void startAty(Context context, String lastVersionContent, String lastApkUrl, int isForceUpdate, String versionCode)
    {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("lastApk", lastVersionContent);
        intent.putExtra("apkName", lastApkUrl);
        intent.putExtra("isMust", isForceUpdate);
        intent.putExtra("versionCode", versionCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        // In forced mode back is consumed with no effect; otherwise it only closes the activity.
        if (isMust != MUST_UPDATE)
            finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_update);
        lastApk = getIntent().getStringExtra("lastApk");
        apkName = getIntent().getStringExtra("apkName");
        versionCode = getIntent().getStringExtra("versionCode");
        isMust = getIntent().getIntExtra("isMust", NO_MUST_UPDATE);
        dialog = getDialog(isMust);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 获取AlertDialog对象
     */

    public AlertDialog getDialog(int isMust)
    {
        // setCancelable(false) keeps back presses and outside taps from dismissing the prompt, so
        // it closes only through its buttons.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this).setCancelable(false).setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                dialog.dismiss();
                if (!isFinishing())
                    finish();
            }
        }).setMessage("发现新版本，是否升级？").setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                progressDialog = new ProgressDialog(UpdateActivity.this);
                //设置可以取消
                progressDialog.setCancelable(true);
                //点击返回键和外部取消
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("正在下载...");
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        if (!isFinishing())
                            finish();
                    }
                });
                progressDialog.show();
                String url = lastApk;
                String apkPath = Environment.getExternalStorageDirectory() + "/yd/apk/";
                String fileName = apkName;
                // Saves fileName under yd/apk on external storage; the callbacks update the
                // progress text, close the activity on error, or verify and install the file.
                DownLoadMgr.INSTANCE.execAsyncDownFile(UpdateActivity.this, url, apkPath, fileName, new DownLoadMgr.ICallBack()
                {
                    @Override
                    public void inProgress(float progress, long total)
                    {
                        float af = 0.00f;
                        af = MiscTool.floatTransfer(progress, 2);
                        // Worked example: if floatTransfer returns 0.5, pro is 50 and the message
                        // ends in 50%.
                        int pro = (int) (af * 100);

                        progressDialog.setMessage("正在下载..." + pro + "%");
                    }

                    @Override
                    public void onError(Call call, Exception e)
                    {
                        progressDialog.dismiss();
                        if (!isFinishing())
                            finish();
                    }

                    @Override
                    public void onResponse(File file)
                    {
                        progressDialog.dismiss();
                        if (!isFinishing())
                            finish();
                        // A file that fails the signature check is not installed, and no message
                        // is shown.
                        if (isSignedLikeThisApp(file))
                            MiscTool.installApk(UpdateActivity.this, file);
                    }
                });
            }
        });
        // Only non-forced updates get the ignore button, which records versionCode through
        // saveIgnoreVersion before closing.
        if (isMust != MUST_UPDATE)
            dialogBuilder.setNegativeButton("忽略此版本", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    DataCache.getInstance().saveIgnoreVersion(versionCode);
                    if (!isFinishing())
                        finish();
                }
            });
        // 使用此对象的create方法创建出AlertDialog对象
        return dialogBuilder.create();
    }

    /**
     * Accepts the file only if it parses as a package with this app's package name and its
     * signature set equals the installed app's. Sets ignore order and duplicates: installed {A, B}
     * matches archive {B, A}, but archive {A} alone fails; a missing installed package also
     * returns false.
     */
    private boolean isSignedLikeThisApp(File file)
    {
        if (file == null)
            return false;
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName))
            return false;
        try
        {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0)
                return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Showing dialogs are dismissed so their windows do not outlive the activity, and
        // cancelTag stops any OkHttpUtils request tagged with this activity.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        OkHttpUtils.getInstance().cancelTag(this);
    }


}
