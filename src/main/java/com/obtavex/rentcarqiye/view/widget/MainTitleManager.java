/*
 * Drives the main screen's shared toolbar and the placement of the content frame beneath it.
 * initTitle looks up the toolbar, its back, title and menu text views, the bottom line and the
 * content frame, and must run first because every other method uses those views. setTitle then
 * clears every view and rebuilds the toolbar for page mode 0, 1 or 2. setTitleBg, setCity and
 * onClick change the toolbar afterwards. The city label opens the city chooser for a result on
 * MainActivity, the menu offers a call to customer service, and in mode 2 title and menu clicks
 * open the backdoor picker.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.utils.DialogUtils;
import com.obtavex.rentcarqiye.utils.SystemUtil;
import com.obtavex.rentcarqiye.view.activity.CityChooserActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.yundilibrary.utils.Log;
import com.obtavex.yundilibrary.utils.backdoor.OpenBackDoor;

import java.util.HashMap;

/**
 * 主界面，控制Title的布局
 * 使用方法：先调用 initTitle() 初始化，再通过 setTitle(int) 设置标题的样式
 */
public class MainTitleManager implements View.OnClickListener {

    private MainActivity activity;
    private Context context;
    /**
     * Shown as the back button text; setTitle mode 0 turns null into an empty string before
     * showing it.
     */
    private String city;//选中城市信息
    private int bgColor;//标题栏背景色
    /**
     * Last alpha (0 to 255) accepted by setTitleBg; it starts at 0, so mode 0 draws the toolbar
     * fully transparent until setTitleBg receives a higher value.
     */
    private int bgAlpha;//标题栏透明度

    private TextView backButton;//返回button
    private TextView menuView;
    private TextView titleView;
    private View bottomLine;

    //标题样式（通过传整型参数值）
    private int titleMode;

    private RelativeLayout toolbar;
    private FrameLayout contentLayout;
    private RelativeLayout bottomLayout;
    /**
     * Rebuilt on every setTitle call; the rule added for each mode decides whether the content
     * frame sits under the toolbar or overlaps it.
     */
    private RelativeLayout.LayoutParams layoutParams = null;
    private Dialog dialog;

    /**
     * 初始化Title视图
     */
    public void initTitle(Activity topActivity, Context context) {
        // The cast throws ClassCastException unless the activity is a MainActivity; that activity
        // is used later to start the chooser for a result.
        this.activity = (MainActivity) topActivity;
        this.context = context;
        bottomLine = topActivity.findViewById(R.id.line_bottom);
        toolbar = topActivity.findViewById(R.id.id_toolbar);
        contentLayout = topActivity.findViewById(R.id.fl_main_content);
        bottomLayout = topActivity.findViewById(R.id.bottom_layout);
        backButton = (TextView)activity.findViewById(R.id.btn_back);
        titleView = (TextView) activity.findViewById(R.id.tv_title);
        menuView = (TextView) activity.findViewById(R.id.tv_menu);
        // Title clicks matter only for the mode 2 backdoor check in onClick.
        backButton.setOnClickListener(this);
        menuView.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    public void setTitle(int titleMode) {
        Log.d("MainTitleManager", "设置标题");
        this.titleMode = titleMode;
        //先将布局全部隐藏,采用显示式隐藏
        backButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        menuView.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);

        // Clearing drawables and text removes leftovers of the previous mode, for example the
        // arrow and city from mode 0 when switching to mode 1.
        backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        menuView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        backButton.setText("");
        titleView.setText("");
        menuView.setText("");

        // Full size by default, so with no rule added the frame fills the parent behind a
        // transparent toolbar.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        toolbar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        toolbar.setVisibility(View.VISIBLE);
        switch (titleMode) {
            case 0://首页
                layoutParams.addRule(RelativeLayout.ALIGN_TOP);
                backButton.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                menuView.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                if (TextUtils.isEmpty(city)) {
                    city = "";
                    backButton.setText(city);
                } else {
                    backButton.setText(city);
                }
                backButton.setTextColor(context.getResources().getColor(R.color.c1));
                backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jt_down, 0);

                menuView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.telephone, 0);

                titleView.setText("示例出行");
                titleView.setTextColor(context.getResources().getColor(R.color.c1));
                // Reapplies the stored alpha with the home colour, but only when the current
                // fragment page is 0 or 3, as setTitleBg requires.
                setTitleBg(bgAlpha, context.getResources().getColor(R.color.c15_2));
                break;
            case 1://订单
                // A logged-in user whose company tenant is 3 gets no visible title: all views stay
                // hidden and the params keep no rule, so the frame fills the parent.
                if (!DataCache.getInstance().getLoginState() || DataCache.getInstance().getUser().getCompanyTenant() != 3) {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.id_toolbar);
                    bottomLine.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);

                    toolbar.setBackgroundColor(context.getResources().getColor(R.color.base_lib_theme_blue));

                    titleView.setText("订单");
                    titleView.setTextColor(context.getResources().getColor(R.color.c1));
                }
                break;

            case 2://我的
                layoutParams.addRule(RelativeLayout.BELOW, R.id.id_toolbar);
                bottomLine.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);

                toolbar.setBackgroundColor(context.getResources().getColor(R.color.base_lib_theme_blue));

                titleView.setText("我的账户");
                titleView.setTextColor(context.getResources().getColor(R.color.c1));
                // Mode 2 ends with the line and the whole toolbar gone, while the frame is still
                // laid out below the toolbar id.
                bottomLine.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                break;
        }
        contentLayout.setLayoutParams(layoutParams);
    }

    public void setTitleBg(int alpha, int color) {
        // Outside fragment pages 0 and 3 the call is ignored, and neither the toolbar nor the
        // stored alpha and colour change.
        if (DataCache.getInstance().getFragmentPag() == 0 || DataCache.getInstance().getFragmentPag() == 3) {
            this.bgAlpha = alpha;
            this.bgColor = color;

            toolbar.setBackgroundColor(color);
            // setBackgroundColor installs a fresh drawable, so the alpha must be set after it;
            // alpha 128, for example, gives roughly half transparency.
            toolbar.getBackground().setAlpha(alpha);
        }
    }

    public void setCity(String city) {
        this.city = city;
        // Updates the label at once in any mode, so initTitle must have run.
        backButton.setText(city);
    }

    public String getCity() {
        return city;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Prefers the user-selected area over the located one and passes ADDTYPE 1 or 2 to
                // say which was sent; with neither, the chooser starts without extras. Request
                // code 1 returns the result to MainActivity.
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, CityChooserActivity.class);
                if (DataCache.getInstance().getSelectedAreaModel() != null) {
                    bundle.putSerializable("CITY_CHOOSE", DataCache.getInstance().getSelectedAreaModel());
                    bundle.putInt("ADDTYPE", 1);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 1);
                } else if (DataCache.getInstance().getLocationAreaModel() != null) {
                    bundle.putSerializable("CITY_CHOOSE", DataCache.getInstance().getLocationAreaModel());
                    bundle.putInt("ADDTYPE", 2);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 1);
                } else {
                    activity.startActivityForResult(intent, 1);
                }
                // Returning here keeps a city click away from the backdoor check below.
                return;
            case R.id.tv_menu:
                // While dialog is null, each tap builds a new two-button dialog through
                // DialogUtils; the left callback does nothing and the right one dials the
                // customer-service number from resources.
                if (dialog == null) {
                    DialogUtils.showDoubleButtonDialog(context, "电话", "打电话给客服", "取消", "确定", R.color.c5, R.color.c15_2, true, new CommonDialog.OnDialogDoubleButtonCallback() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            SystemUtil.call(activity, activity.getResources().getString(R.string.kefu_tel));
                        }
                    });
                } else {
                    dialog.show();
                }
                // Menu and title clicks break instead of returning, so they fall through to the
                // backdoor check.
                break;
            case R.id.tv_title:
                break;
            default:
                return;
        }
        //“我的”页面点击标题或菜单时交给后门处理
        if (titleMode == 2) {
            // Two keyed base addresses are handed, together with the activity, to OpenBackDoor.
            HashMap<String, String> backdoor = new HashMap<>();
            backdoor.put("1", "http://www.rental.example/api");
            backdoor.put("2", "http://203.0.113.11:8080/api");
            OpenBackDoor.instance.openBackDoor(activity, backdoor);
        }
    }

    //启动Activity
    private void launchActivity(Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);

    }
}
