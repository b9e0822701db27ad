/*
 * Backs the find-car fragment. On bind it asks the fragment to set up its zoomable scroll view.
 * loadData builds a two-page banner from local drawables, which ImgAdapter supplies to a pager.
 * initArea chooses the area code and coordinates from DataCache, preferring a manually selected
 * area over the located one.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.adapter.YDPageAdapter;
import com.obtavex.rentcarqiye.view.fragment.FindCarFragment;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.ArrayList;
import java.util.List;

public class FindCarVM extends AbstractViewModel<FindCarFragment> {
    private List<ImageView> bannerViews = new ArrayList<>();
    private ImgAdapter bannerAdapter;
    private String longitude;
    private String latitude;
    /**
     * Area code and coordinates chosen by initArea; they stay null until initArea finds a complete
     * source.
     */
    private String areaCode;

    @Override
    public void onBindView(@NonNull FindCarFragment view) {
        super.onBindView(view);
        if (getView() != null) {
            getView().initPullToZoomScrollView();
        }

    }

    public void loadData() {
        initBanner();
    }

    private void initBanner() {
        // Each drawable becomes the background of a new ImageView built with the fragment's
        // context, one page per drawable.
        int[] banners = new int[]{R.mipmap.home_2banner01, R.mipmap.home_2banner02};
        for (int i = 0; i < banners.length; i++) {
            ImageView bannerImage = new ImageView(getView().getContext());
            bannerImage.setBackgroundResource(banners[i]);
            bannerViews.add(bannerImage);
        }
        bannerAdapter = new ImgAdapter(bannerViews, getView().getContext());
        getView().loadBanner(bannerAdapter, bannerViews);
    }

    public void initArea() {
        // A source is used only when all three of areaCode, latitude and longitude are non-empty.
        // If neither the manual nor the located area qualifies, the fields keep their previous
        // values.
        if (!TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().areaCode) && !TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().latitude) && !TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().longitude)) {
            //手动选择
            areaCode = DataCache.getInstance().getSelectedAreaModel().areaCode;
            latitude = DataCache.getInstance().getSelectedAreaModel().latitude;
            longitude = DataCache.getInstance().getSelectedAreaModel().longitude;
        } else if (!TextUtils.isEmpty(DataCache.getInstance().getLocationAreaModel().areaCode) && !TextUtils.isEmpty(DataCache.getInstance().getLocationAreaModel().latitude) && !TextUtils.isEmpty(DataCache.getInstance().getLocationAreaModel().longitude)) {
            //定位选择
            areaCode = DataCache.getInstance().getLocationAreaModel().areaCode;
            latitude = DataCache.getInstance().getLocationAreaModel().latitude;
            longitude = DataCache.getInstance().getLocationAreaModel().longitude;
        }
    }


    /**
     * 适配器
     */
    public class ImgAdapter extends YDPageAdapter<ImageView> {

        public ImgAdapter(List<ImageView> mList, Context context) {
            super(mList, context);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the page view at this position to the container and returns that same view as
            // the page's key.
            container.addView(pagerList.get(position));
            return pagerList.get(position);
        }
    }
}
