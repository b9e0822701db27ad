/*
 * Builds a row of two ListViews in code, each backed by a Rows adapter that holds its own data
 * list and a selected index. The left adapter's selection drives the right one: pickLeft copies
 * the picked group's list into the right adapter. Every path that calls pickLeft then resets or
 * recomputes the right selection and notifies the right adapter. setSelectLeft and setSelectRight
 * only store names, which the next setData matches against labels.
 */
package com.obtavex.rentcarqiye.view.widget.leftrightview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.rentcarqiye.bean.HomeCityModel;
import com.obtavex.rentcarqiye.bean.LeftRightBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked lists: the left one holds the groups (LeftRightBean.getSortName), the right one the
 * items of the group picked on the left (its getSortList). Picking a group refills the right list.
 * setSelectLeft / setSelectRight name the group and item to show as picked when data arrives.
 */
public class LeftRightView extends LinearLayout {
    private static final int COLOR_PICKED = Color.parseColor("#FF8F00");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_LEFT_BG = Color.parseColor("#F2F2F2");

    private final LeftAdapter leftAdapter;
    private final RightAdapter rightAdapter;
    private String selectLeft;
    private String selectRight;
    private OnLeftItemClickListener onLeftItemClickListener;
    private OnRightItemClickListener onRightItemClickListener;

    public LeftRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        ListView leftList = new ListView(context);
        ListView rightList = new ListView(context);
        leftList.setBackgroundColor(COLOR_LEFT_BG);
        rightList.setBackgroundColor(Color.WHITE);
        // Weights 1 and 2 give the left list one third of the width and the right list two thirds.
        addView(leftList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        leftAdapter = new LeftAdapter();
        rightAdapter = new RightAdapter();
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The old right selection belonged to the previous group, so it is cleared here.
                // pickLeft never notifies the right adapter, so that happens here as well.
                pickLeft(position);
                rightAdapter.selected = -1;
                rightAdapter.notifyDataSetChanged();
                if (onLeftItemClickListener != null) {
                    onLeftItemClickListener.onLeftItemClick(position, leftAdapter.getItem(position));
                }
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.selected = position;
                rightAdapter.notifyDataSetChanged();
                if (onRightItemClickListener != null) {
                    // Alongside the item, the listener receives the group whose list currently
                    // fills the right side.
                    onRightItemClickListener.onRightItemClick(position, leftAdapter.getPicked(), rightAdapter.getItem(position));
                }
            }
        });
    }

    /** Shows the groups; the group named by setSelectLeft (else the first) is picked and its items shown. */
    public void setData(List<LeftRightBean> data) {
        // Clears before adding, so each call replaces all groups; a null list means no groups.
        leftAdapter.data.clear();
        if (data != null) {
            leftAdapter.data.addAll(data);
        }
        // Falls back to 0 when selectLeft is null or matches no name, and a null sortName never
        // matches. For example, groups A, B, C with selectLeft "B" pick index 1.
        int picked = 0;
        for (int i = 0; i < leftAdapter.data.size(); i++) {
            if (leftAdapter.data.get(i).getSortName() != null && leftAdapter.data.get(i).getSortName().equals(selectLeft)) {
                picked = i;
                break;
            }
        }
        // Passing -1 for an empty list makes getPicked null, so the right list empties too.
        pickLeft(leftAdapter.data.isEmpty() ? -1 : picked);
        rightAdapter.selected = -1;
        for (int i = 0; i < rightAdapter.data.size(); i++) {
            // label never returns null, so equals is always callable, and a null selectRight
            // leaves nothing picked. For example, items x, y with selectRight "y" pick index 1.
            if (label(rightAdapter.data.get(i)).equals(selectRight)) {
                rightAdapter.selected = i;
                break;
            }
        }
        // The left adapter was already notified inside pickLeft.
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves the right selection unchanged and the right adapter un-notified; every caller does
     * both afterwards.
     */
    private void pickLeft(int position) {
        leftAdapter.selected = position;
        leftAdapter.notifyDataSetChanged();
        rightAdapter.data.clear();
        LeftRightBean bean = leftAdapter.getPicked();
        if (bean != null && bean.getSortList() != null) {
            rightAdapter.data.addAll(bean.getSortList());
        }
    }

    public void setSelectLeft(String name) {
        selectLeft = name;
    }

    public void setSelectRight(String name) {
        selectRight = name;
    }

    public LeftAdapter getLeftAdapter() {
        return leftAdapter;
    }

    public RightAdapter getRightAdapter() {
        return rightAdapter;
    }

    public void setOnLeftItemClickListener(OnLeftItemClickListener listener) {
        onLeftItemClickListener = listener;
    }

    public void setOnRightItemClickListener(OnRightItemClickListener listener) {
        onRightItemClickListener = listener;
    }

    /** The text of an item: a String itself, a group its name, a district its short name. */
    static String label(Object item) {
        if (item instanceof LeftRightBean) {
            // A null name becomes the text "null" through String.valueOf.
            return String.valueOf(((LeftRightBean) item).getSortName());
        } else if (item instanceof HomeCityModel.AreaDetailsBean.DistrictBean) {
            return String.valueOf(((HomeCityModel.AreaDetailsBean.DistrictBean) item).shortName);
        }
        // A city AreaDetailsBean that is not a DistrictBean ends up here and shows its toString.
        return String.valueOf(item);
    }

    /** A list of rows showing label(item); selected is the picked one (-1: none), shown in the picked colour. */
    static class Rows<T> extends BaseAdapter {
        final List<T> data = new ArrayList<>();
        int selected = -1;
        private final boolean left;

        Rows(boolean left) {
            this.left = left;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is a TextView built below, so a recycled convertView is always one of
            // these and the cast holds.
            TextView view = (TextView) convertView;
            // Size and padding are set only when a view is created. Text and colour are set on
            // every bind, because views are reused.
            if (view == null) {
                view = new TextView(parent.getContext());
                float density = parent.getResources().getDisplayMetrics().density;
                view.setMinHeight((int) (48 * density));
                view.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
                view.setGravity(left ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            boolean picked = position == selected;
            view.setText(label(data.get(position)));
            view.setTextColor(picked ? COLOR_PICKED : COLOR_TEXT);
            if (left) {
                // The background is set in both cases, since a reused view may still carry the
                // white of an earlier pick.
                view.setBackgroundColor(picked ? Color.WHITE : COLOR_LEFT_BG);
            }
            return view;
        }
    }

    /** The groups. */
    public static class LeftAdapter extends Rows<LeftRightBean> {
        LeftAdapter() {
            super(true);
        }

        public void addAll(List<LeftRightBean> beans) {
            // Appends without notifying or changing selected, so the caller must call
            // notifyDataSetChanged.
            data.addAll(beans);
        }

        LeftRightBean getPicked() {
            // Null for -1 or for an index left stale by a shorter list.
            return selected >= 0 && selected < data.size() ? data.get(selected) : null;
        }
    }

    /** The items of the picked group. */
    public static class RightAdapter extends Rows<Object> {
        RightAdapter() {
            super(false);
        }

        public void addAllData(List<?> items) {
            // Appends to the current items without notifying or touching selected.
            data.addAll(items);
        }
    }

    public interface OnLeftItemClickListener {
        void onLeftItemClick(int position, LeftRightBean leftRightBean);
    }

    public interface OnRightItemClickListener {
        void onRightItemClick(int position, LeftRightBean leftRightBean, Object item);
    }
}
