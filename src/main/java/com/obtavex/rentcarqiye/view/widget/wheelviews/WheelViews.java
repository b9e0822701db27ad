/*
 * Builds a row of vertical picker columns, one for each key of a map of string lists, and reports
 * each column's settled choice. setData sorts the keys, creates one WheelView per key on a
 * background thread and seeds a shared result map with each list's first item. A Handler message
 * then attaches the columns, fills them, applies setSelection and fires the load callbacks. Each
 * WheelView is a ScrollView holding a column of TextViews padded with offset blank rows at both
 * ends. After a touch ends or a selection is set, a polling task waits for scrolling to stop,
 * snaps to the nearest row and writes that row's index and text into the result map under the
 * column's key.
 */
package com.obtavex.rentcarqiye.view.widget.wheelviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.DensityUtil;
import com.obtavex.yundilibrary.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 焦点滚动控件
 *
 */
public class WheelViews extends LinearLayout {
    // 这个就是用来展现滚动控件的容器
    private List<WheelView> wheelViews = new ArrayList<WheelView>();

    /**
     * Number of blank rows padded above and below every column. It is copied into each WheelView
     * only when setData creates it, so setOffset must be called before setData to take effect.
     */
    private int offset = 2;

//  所要选中的位置
    Integer[] selection;

    private OnDataChangeListener dataChangeListener;
        //异步加载数据
    Map<String, List<String>> data;
    //异步加载后的临时数据
    private Map<String, Map<String, Object>> returnData;
    /**
     * Told once columns are attached and filled. It fires before the posted selection scrolls have
     * run.
     */
    OnInitDataSuccessListener initDataSuccessListener;

    /**
     * Keys of each per-column map in returnData. ITEM is seeded with the column's first item,
     * while SELECTEDINDEX appears only after that column reports a settled selection.
     */
    public static String SELECTEDINDEX = "selectedIndex";
    public static String ITEM = "item";


    /// 构造函数
    public WheelViews(Context context) {
        super(context);
        init();
    }

    /// 构造函数
    public WheelViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnDataChangeListener(OnDataChangeListener l) {
        this.dataChangeListener = l;
    }
    public void setOnInitDataSuccessListener(OnInitDataSuccessListener l){
        initDataSuccessListener = l;
    }
    /**
     * Holds one unpadded index per column, in sorted key order; entry i is applied to column i.
     * The load handler reads this array, so it must be set before setData's message is handled.
     */
    public void setSelection(Integer... sel) {
        selection = sel;
    }
    /**
     * Keys in ascending string order; the column at position i in wheelViews belongs to
     * sortedKeys.get(i).
     */
    List sortedKeys;
    /**
     * A null map does nothing and keeps the previous columns. The columns are built off the UI
     * thread and only attached later in handler.
     */
    public void setData(final Map<String, List<String>> dataMap) {
        this.data = dataMap;
        if (data != null) {
            // A reload replaces the columns of the earlier setData.
            removeAllViews();
            wheelViews.clear();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Set<String> keys = dataMap.keySet();

                    sortedKeys = toKeyList(keys);
                    Collections.sort(sortedKeys, new CharComparator());
                    WheelData wheelData = new WheelData();

                    for (int i = 0; i < sortedKeys.size(); i++){
                        final String key = (String) sortedKeys.get(i);
                        Log.d("zheng", "-->key_keyset: "+key);

                        // One map per column, captured by the listener below, which updates this
                        // same object and puts it back under key.
                        final Map<String, Object> itemMap = new HashMap<String, Object>();
                        WheelView wheelView = new WheelView(getContext());
                        wheelView.setmPadding(5);
                        wheelView.setmTextSize(DensityUtil.px2dip(getContext(),30));
                        wheelView.setOffset(offset);

                        // Each list needs at least one entry, because get(0) is read to seed ITEM.
                        List<String> itemList = dataMap.get(key);
                        // Added in the same order as wheelViews, so the handler can pair views and
                        // lists by position.
                        wheelData.itemLists.add(itemList);
                        itemMap.put(ITEM, itemList.get(0));
                        Log.d("zheng", "*********"+itemList.get(0));
                        returnData.put(key, itemMap);


                        wheelView.setOnWheelViewListener(new OnWheelViewListener() {

                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                // selectedIndex is the padded index into the column's items. For
                                // example, with offset 2 the third real entry reports 4.
                                itemMap.put(SELECTEDINDEX, selectedIndex);
                                itemMap.put(ITEM, item);
                                returnData.put(key, itemMap);
                                if (dataChangeListener != null) {
                                    dataChangeListener.onDataChange(returnData, key, selectedIndex);
                                }
                                Log.d("zheng", SELECTEDINDEX+"==="+selectedIndex+"==="+ITEM+"==="+item+"==="+key);
                            }

                        });

                        wheelViews.add(wheelView);
                    }

                    // Hands the lists to handler, which was created with this view and processes
                    // the message on the looper of the thread that built it, where views may be
                    // attached.
                    Message message = Message.obtain();
                    message.obj = wheelData;
                    handler.sendMessage(message);
                }
            }).start();

        }

    }  

    Handler handler = new Handler(){
      @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          WheelData wheelData = (WheelData) msg.obj;
          for (int i = 0; i < wheelViews.size(); i++){
              // Adding the view first gives it LinearLayout params. setItems needs this, because
              // createItemView casts getLayoutParams() to LinearLayout.LayoutParams to resize the
              // column.
              addView(wheelViews.get(i), i);
              wheelViews.get(i).setItems(wheelData.itemLists.get(i));
              LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getWheelViewList().get(i).getLayoutParams();
              // Weight 1 makes the columns share the row's leftover width equally.
              lp.weight = 1f;

              wheelViews.get(i).setLayoutParams(lp);
          }

          // Each setSeletion only posts its scroll, so the columns actually move after this
          // handler returns.
          for (int i = 0; i < selection.length; i++){
              getWheelViewList().get(i).setSeletion(selection[i]);
          }

            // This runs before those posted scrolls, so returnData still holds each column's first
            // item. The chosen positions arrive later through per-column callbacks.
            if (dataChangeListener != null) {
                // The key "" marks the initial load, as opposed to a user selection on column
                // key.
                dataChangeListener.onDataChange(returnData, "", -1);
              }

          if (initDataSuccessListener != null) {
              initDataSuccessListener.initDataSuc();
          }
        }
  };

    /**
     * Carries the item lists, in sorted key order, from the loader thread to handler.
     */
    class WheelData{
       List<List<String>> itemLists = new ArrayList<List<String>>();
    }


    /**
     * Both methods have defaults, so an implementer may override either one. WheelViews only calls
     * the three-argument form, which by default forwards to the two-argument one.
     */
    public interface OnDataChangeListener {
        default void onDataChange(Map<String, Map<String, Object>> returnData, String key) {}
        /** selectPosition: the scrolled column's padded index (offset included); -1 on the initial load. */
        default void onDataChange(Map<String, Map<String, Object>> returnData, String key, int selectPosition) { onDataChange(returnData, key); }
    }
    public interface OnInitDataSuccessListener{
        void initDataSuc();
    }

    // 回调
    private interface OnWheelViewListener {
        /**
         * Receives the padded index of the middle row and that row's text.
         */
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Returns the backing list itself. Its positions match sortedKeys.
     */
    public List<WheelView> getWheelViewList() {
        return wheelViews;
    }

    /**
     * Copies the key set into a mutable list so it can be sorted.
     */
    private List<String> toKeyList(Set<String> set) {
        List<String> list = new ArrayList<String>();
        for (String key: set) {
            list.add(key);
        }
        return list;
    }

    //  首字母比较器
    class CharComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            String ls = (String) lhs;
            String rs = (String) rhs;
            // Keys are ordered as strings, which for one-letter keys is by that letter.
            return ls.compareTo(rs);
        }
    }

    /**
     * Both constructors create returnData here. setData never clears it, so entries from an
     * earlier load stay unless the same key is loaded again.
     */
    public void init() {
        returnData = new HashMap<String, Map<String, Object>>();
    }

    /// 获取数据
    public Map<String, Map<String, Object>> getReturndata() {
        return returnData;
    }


    /**
     * A zero offset is ignored and the previous value is kept.
     */
    public void setOffset(int offSet){
        if (offSet == 0){
            return;
        }
        offset = offSet;
    }



    /**
     * 滚动的view
     */
    public class WheelView extends ScrollView {
        /**
         * Used until setOffset is called; WheelViews replaces it with its own offset.
         */
        public static final int OFF_SET_DEFAULT = 1;
        public final String TAG = WheelView.class.getSimpleName();

        /// 选中是显示的颜色资源
        private int selectColor = R.color.c1;
        /// 普通是显示的颜色资源
        private int normalColor = R.color.c5;
        /// 分割线的颜色资源
        private int dividerColor = R.color.c8;
        /// 布局容器的颜色
        private int defaultColor = R.color.c1;

        /**
         * Used for TextViews, resources and dp conversion. setBackgroundDrawable casts it to
         * Activity when width is still 0.
         */
        private Context context;
        /// 布局容器
        private LinearLayout container;
        /// 偏差数量
        int offset = OFF_SET_DEFAULT; // items
        /// 列表内容
        List<String> items;

        /**
         * Number of rows shown, offset * 2 + 1. For example, offset 2 gives 5 rows, and the view
         * is itemHeight * visibleCount tall.
         */
        int visibleCount;
        /**
         * Scroll position seen at the previous poll. Two equal reads in a row mean scrolling has
         * stopped.
         */
        int lastScrollY;
        /**
         * Pixel range of the middle row, computed once on first draw.
         */
        int[] highlightBounds;
        Paint paint;
        int width;
        /// 默认选中那个
        int selectedIndex = 1;
        /// 延迟
        int scrollDelay = 50;
        /// item 高度
        int itemHeight = 0;
        /// 字体大小
        int textSize = 20;
        /// 内边距
        float padding = 12;

        // 滚动任务回调
        Runnable scrollerTask;
        // 数据选中监听器
        private OnWheelViewListener listener;

        public WheelView(Context context) {
            super(context);
            initView(context);
        }

        public WheelView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public WheelView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initView(context);
        }


        /// 设置内容
        public void setItems(List<String> list) {
            if (null == items) {
                items = new ArrayList<String>();
            }
            items.clear();
            items.addAll(list);

            // 前面和后面补充offset个空格
            for (int i = 0; i < offset; i++) {
                // Pads both ends so the first and last real items can reach the middle row. For
                // example, [A, B] with offset 2 becomes ["", "", A, B, "", ""], and item k sits at
                // index k + offset.
                items.add(0, "");
                items.add("");
            }
            buildItems();
        }

        public List<String> getItems() {
            return items;
        }

        /// 设置偏差量
        public void setOffset(int offset) {
            // Must be set before setItems, since the padding and visibleCount both read it.
            this.offset = offset;
        }

        private void initView(Context context) {
            //overScrollMode用于设置控件到达边界时的效果，有的会发光，有的会直接怼在硬边界上（类似生硬的无法滚动）。
            setOverScrollMode(OVER_SCROLL_NEVER);

            //保存上下文对象
            this.context = context;

            //设置是否显示垂直滚动条
            setVerticalScrollBarEnabled(false);

            container = new LinearLayout(context);

            // VERTICAL：垂直显示
            container.setOrientation(LinearLayout.VERTICAL);
            addView(container);

            //滚动任务实现
            scrollerTask = new Runnable() {

                @Override
                public void run() {

                    int newY = getScrollY();
                    //不用考虑滚动的方向问题，因为这里计算的是偏差值，所以scrollY的移动永远是正
                    if (lastScrollY - newY == 0) {//old==new  说明滚动结束了
                        // itemHeight must already be measured by createItemView, or this divides
                        // by zero. Example with itemHeight 40: lastScrollY 100 gives remainder 20
                        // and divided 2; 20 is not above 20, so it snaps back to 80 and selects 2
                        // + offset. lastScrollY 110 gives remainder 30, so it scrolls on to 120
                        // and selects 3 + offset.
                        final int remainder = lastScrollY % itemHeight;
                        final int divided = lastScrollY / itemHeight;
                        if (remainder == 0) {
                            selectedIndex = divided + offset;
                            notifySelected();
                        } else {
                            //大于一个item的二分之一的时候，就再往下滚动一个remainder（前提是原先是往上滚动，滚动距离没到下一个item）

                            if (remainder > itemHeight / 2) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WheelView.this
                                                .smoothScrollTo(0, lastScrollY
                                                        - remainder + itemHeight);// 移动到下个Item
                                        selectedIndex = divided + offset + 1;
                                        notifySelected();
                                    }
                                });
                            } else {//向下滚动（滚动距离没到下一个item）
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WheelView.this.smoothScrollTo(0,
                                                lastScrollY - remainder);
                                        selectedIndex = divided + offset;
                                        notifySelected();
                                    }
                                });
                            }

                        }
                    } else {
                        // Still moving, so record the position and check again after scrollDelay.
                        lastScrollY = getScrollY();
                        //延迟50毫秒
                        postDelayed(scrollerTask, scrollDelay);
                    }
                }
            };

        }

        /// 启动滚动任务
        public void startScrollerTask() {
            // Records the start position and schedules the first poll. The task keeps rescheduling
            // itself until two reads scrollDelay apart match, then snaps and notifies.
            lastScrollY = getScrollY();
            //延迟50ms执行刚才新建的任务
            postDelayed(scrollerTask, scrollDelay);
        }

        //核心代码在这个private void buildItems()，用于创建item
        private void buildItems() {

            // Must be set before createItemView, which sizes the container and this view to
            // itemHeight * visibleCount.
            visibleCount = offset * 2 + 1;// 可见的 item 数

            //用于创建item，将item添加到container
            for (String item : items) {
                container.addView(createItemView(item));
            }

            // 初始化选中项的颜色和字体大小
            updateColors(0);
        }


        /**
         * 设置 item 的内边距
         */
        public void setmPadding(float mPadding) {
            this.padding = mPadding;
        }

        /**
         * 设置 item 字体大小
         */
        public void setmTextSize(int mTextSize) {
            this.textSize = mTextSize;
        }

        public void setSelectColor(int selectColor) {
            this.selectColor = selectColor;
        }

        // 创建内容view，分配大小，设置padding填充值、字体大小，设置文字的对齐方式等
        private TextView createItemView(String item) {
            TextView itemView = new TextView(context);
            itemView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            itemView.setSingleLine(true);
            // textSize is applied in sp units.
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            itemView.setText(item);
            itemView.setGravity(Gravity.CENTER);
            int padding = dpToPx(this.padding);
            itemView.setPadding(padding, padding, padding, padding);

            // Only the first item created is measured, and every row is assumed to share its
            // height. For example, itemHeight 40 with offset 2 makes the column 200 px tall.
            if (0 == itemHeight) {

                // 测量控件的高度
                itemHeight = measureHeight(itemView);

                container.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, itemHeight
                        * visibleCount));
                // 使父容器的高度=ScrollView（这个WheelView继承自ScrollView）的高度
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this
                        .getLayoutParams();
                // Keeps the column's width but fixes its height to the visible rows. This relies
                // on the parent having already assigned LinearLayout params.
                this.setLayoutParams(new LinearLayout.LayoutParams(
                        lp.width, itemHeight * visibleCount));

            }
            return itemView;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Recolors the rows on every scroll step, using the new top position t.
            updateColors(t);
        }

        private void updateColors(int scrollY) {

            // Uses the same half-row rounding as the scroller task. Example: itemHeight 40, offset
            // 2, scrollY 70 gives divided 1 and remainder 30; 30 is above 20, so row 4 is
            // highlighted.
            int newIndex = scrollY / itemHeight + offset;//向下取整 + offset等于现在选中的item
            int remainder = scrollY % itemHeight;
            int divided = scrollY / itemHeight;
            if (remainder == 0) {
                newIndex = divided + offset;
            } else {
                if (remainder > itemHeight / 2) {
                    newIndex = divided + offset + 1;
                }
            }
            int childSize = container.getChildCount();
            for (int i = 0; i < childSize; i++) {
                TextView itemView = (TextView) container.getChildAt(i);
                if (null == itemView) {
                    return;
                }
                // The row nearest the middle gets the select color and the larger size; all others
                // get the normal color and size.
                if (newIndex == i) {
                    itemView.setTextColor(getResources().getColor(selectColor));
                    itemView.setTextSize(DensityUtil.px2dip(context,34));
                } else {
                    itemView.setTextColor(getResources().getColor(normalColor));
                    itemView.setTextSize(DensityUtil.px2dip(context,30));
                }
            }
        }

        /**
         * Gives the middle row's band. For example, itemHeight 40 with offset 2 spans 80 to 120.
         * The result is cached, so later changes to itemHeight or offset are not reflected.
         */
        private int[] getHighlightBounds() {
            if (highlightBounds == null) {
                highlightBounds = new int[]{itemHeight * offset,
                        itemHeight * (offset + 1)};
            }
            return highlightBounds;
        }
        @Override
        public void setBackgroundDrawable(Drawable background) {
            // The given drawable is ignored; a drawable that fills the middle-row band with paint
            // is installed instead. Display width is used until the view's own size is known.
            if (width == 0) {
                width = ((Activity) context).getWindowManager()
                        .getDefaultDisplay().getWidth();
            }

            if (paint == null) {
                paint = new Paint();
                paint.setColor(getResources().getColor(R.color.c8_new));
                paint.setStrokeWidth(getResources().getDimension(R.dimen.dimen_1dp));
            }

            background = new Drawable() {
                @Override
                public void draw(Canvas canvas) {
                    canvas.drawRect(0, getHighlightBounds()[0], width,
                            getHighlightBounds()[1], paint);
                }

                @Override
                public void setAlpha(int alpha) {

                }

                @Override
                public void setColorFilter(ColorFilter cf) {

                }

                @Override
                public int getOpacity() {
                    return 0;
                }
            };

            super.setBackgroundDrawable(background);

        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            width = w;
            // Reinstalls the band drawable using the new width; the null is replaced by the
            // override above.
            setBackgroundDrawable(null);
        }

        //滚动完成是调用
        private void notifySelected() {
            if (listener != null) {
                listener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }

        /// 设置选择项
        public void setSeletion(final int index) {
            // index is unpadded. Scrolling to index * itemHeight puts items[index + offset] in the
            // middle row: offset 2, index 3 and itemHeight 40 scroll to 120, which highlights row
            // 5. The scroll is posted so it runs after layout, and startScrollerTask then snaps
            // and notifies.
            selectedIndex = offset + index;
            this.post(new Runnable() {
                @Override
                public void run() {
                    WheelView.this.smoothScrollTo(0, index * itemHeight);
                    startScrollerTask();
                }
            });
        }

        @Override
        public void fling(int velocityY) {
            //降低滑动速度
            super.fling(velocityY / 3);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Polling for the resting position starts when the finger lifts; the fling continues
            // while the task polls.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                //如果up了就开始任务
                startScrollerTask();
            }
            return super.onTouchEvent(ev);
        }

        public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
            this.listener = onWheelViewListener;
        }


        private int dpToPx(float dp) {
            // Rounds to the nearest pixel. For example, 5 dp at density 2 gives 10 px.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        private int measureHeight(View view) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // With unspecified width and a very large AT_MOST height, the TextView reports its
            // natural one-line height plus padding.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    View.MeasureSpec.AT_MOST);
            view.measure(widthSpec, heightSpec);
            return view.getMeasuredHeight();
        }

    }

}
