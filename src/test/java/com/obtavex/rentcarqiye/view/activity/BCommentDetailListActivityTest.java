/*
 * Opens the review list with the extras the app passes and checks the header texts and the two
 * reviews the server returns for car 101. It then pulls down on the refresh layout, watching the
 * header switch to its refreshing text and back. Finally it pulls up at the end of the list and
 * checks that no load-more footer appears when every review is already shown.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A car's reviews, with pull-to-refresh and load-more. */
public class BCommentDetailListActivityTest extends CarScreenTest {

    private static String review(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.contentTv);
    }

    @Test
    public void theCarsReviewsShowRefreshAndEndWithoutLoadingMore() {
        // The count and the average score on screen match TOTALCOUNT and TOTALSTAR: 2 gives
        // 全部评论(2) and 4.5f gives 4.5.
        BCommentDetailListActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), BCommentDetailListActivity.class)
                .putExtra("USER_TYPE", 1).putExtra("TOTALCOUNT", 2).putExtra("TOTALSTAR", 4.5f)
                .putExtra("CARID", "101").putExtra("BRANDNAME", "大众 朗逸").putExtra("CARUSERID", "9001"));
        View page = screen.getWindow().getDecorView();
        ListView list = (ListView) screen.findViewById(R.id.lv_listview);
        waitForAnswer();
        assertEquals("查看车主评价", text(page, R.id.tv_title));
        assertEquals("大众 朗逸", text(page, R.id.tv_renter_car));
        assertEquals("4.5", text(page, R.id.averageScore));
        assertEquals("全部评论(2)", text(page, R.id.commentCountTv));
        assertEquals("车很干净，车主很准时。", review(list, 0));
        assertEquals("油耗低，开着舒服。", review(list, 1));

        View refresh = screen.findViewById(R.id.rl_refresh);
        TextView header = (TextView) refresh.findViewWithTag("yd_refresh_header");
        // Dragging down from y 100 to 900 pulls the list past its top, which starts a refresh.
        drag(refresh, 100, 900);
        assertEquals("正在刷新...", header.getText().toString());
        waitForAnswer();
        assertEquals("下拉刷新", header.getText().toString());
        // After the refresh the same two reviews are shown, replaced rather than appended.
        assertEquals("油耗低，开着舒服。", review(list, 1));

        // Lays out the rows so the list is at its last item before the pull-up.
        shadowOf(list).populateItems();
        // Dragging up from 300 to 100 pulls past the end, where a load-more would start.
        drag(refresh, 300, 100);
        assertEquals("every review is shown: nothing more to load", View.GONE,
                refresh.findViewWithTag("yd_refresh_footer").getVisibility());
        waitForAnswer();
        assertEquals(2, list.getAdapter().getCount());
    }
}
