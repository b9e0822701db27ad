/*
 * Loads car brands when the activity binds, collects the hot ones, sorts the full list by first
 * letter and gives both lists to the view. search then filters the loaded brands by name.
 * endStepType is read from the launching intent before the request is sent.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.bean.CarPlatInfo;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.BCarSelectActivity;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BCarSelectVM extends AbstractViewModel<BCarSelectActivity> {
  private List<CarPlatInfo> carPlatList = new ArrayList<>();
  private List<CarPlatInfo> hotCarPlatList = new ArrayList<>();
  /**
   * Taken from the "yundi2" intent extra at binding, with C.Constance.CAR_MODEL as the default.
   */
  public int endStepType = C.Constance.CAR_MODEL;


  @Override public void onBindView(@NonNull BCarSelectActivity aView) {
    super.onBindView(aView);
    endStepType = getView().getIntent().getIntExtra("yundi2", C.Constance.CAR_MODEL);

    Net.get().getBrand().showProgress(getView()).execute(new OnYDNetEventListener() {
      @Override
      public void netRequestSuccess(YDNetEvent ydNetEvent) {
        if (getView() != null) {
          List<CarPlatInfo> carPlates = (List<CarPlatInfo>) ydNetEvent.getNetResult();
          // addAll appends, so each successful load adds to the list. Hot brands are those with
          // isHot equal to 1, and they keep response order because they are collected before
          // sorting.
          carPlatList.addAll(carPlates);
          for (CarPlatInfo carPlat : carPlatList) {
            if (1 == carPlat.getIsHot())
              hotCarPlatList.add(carPlat);
          }
          Collections.sort(carPlatList, new FirstLetterComparator());
          getView().initCityList(carPlatList, hotCarPlatList);
        }
      }

      @Override
      public boolean netRequestFail(YDNetEvent ydNetEvent) {
        return false;
      }
    });
  }

  /**
   * Compares only the first character of each first-letter string. Because Collections.sort is
   * stable, brands with the same initial keep their response order.
   */
  private class FirstLetterComparator implements Comparator<CarPlatInfo> {

    @Override
    public int compare(CarPlatInfo lhs, CarPlatInfo rhs) {
      return lhs.getFirstLetter().substring(0, 1).compareTo(rhs.getFirstLetter().substring(0, 1));
    }

  }

  /**
   * 根据输入的文字筛选品牌名包含该文字的品牌
   *
   * @param keyword 输入文字
   */
  public List<CarPlatInfo> search(String keyword) {
    // Case-sensitive substring match over the loaded, sorted brands. An empty keyword matches
    // every brand, and before loading the result is empty.
    List<CarPlatInfo> matchedBrands = new ArrayList<>();
    for (int i = 0; i < carPlatList.size(); i++) {
      if (carPlatList.get(i).getBrandName().contains(keyword)) {
        matchedBrands.add(carPlatList.get(i));
      }
    }
    return matchedBrands;
  }
}
