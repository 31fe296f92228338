/*
 * Reviews the received seed order QD10003 from the 待评价 tab: a five-star rating with text and one
 * photo picked through the image selector, then a text-only review that the server first refuses.
 * After a review the order's status is 4 and goods 1's comments hold the text, plus the photo when
 * there is one.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import com.example.administrator.qindianshequ.R;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.server.MallApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 42: review a received order with a photo; the goods' comments then show it. */
public class ReviewTest extends MallStandIns {

    @Test
    public void reviewAReceivedOrderWithAPhoto() throws IOException {
        // The selector lists files on external storage, so a small PNG is written there first; a
        // 60 by 40 bitmap compressed at quality 100 makes a real image file.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/oil.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommentActivity comment = commentOnTheReceivedOrder();

        ((RatingBar) comment.findViewById(R.id.m_ratingBar_miaoshu)).setRating(5);
        // A rating of 5 shows the label "非常好".
        assertTrue(texts(comment).contains("非常好"));
        type(comment, R.id.et_edit, "味道很正");
        ViewGroup photos = comment.findViewById(R.id.ll_camer);
        // The first child of the photo row opens the selector.
        photos.getChildAt(0).performClick();
        Intent pick = waitForStart(ImageSelectorActivity.class);
        ImageSelectorActivity picker = start(ImageSelectorActivity.class, pick);
        ListView files = findList(picker.getWindow().getDecorView());
        assertTrue(texts(picker).contains("oil.png"));
        // Clicking position 1 makes the selector set its result intent, which is then handed to
        // the review page as the answer to its pick request, adding a child to the photo row.
        files.performItemClick(null, 1, 1);
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        assertEquals(2, photos.getChildCount());

        click(comment, R.id.tv_shopcar);
        waitFor("the review", comment::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals(4, server.mall().order("QD10003").status);
        MallApi.Comment made = server.mall().comments(1).get(0);
        assertEquals("味道很正", made.content);
        assertEquals(1, made.imgs.size());
        // The comment keeps one image name, and a non-null uploaded entry shows the server stored
        // the file under that name.
        assertNotNull(server.mall().uploaded(made.imgs.get(0)));

        StoreDetilActivity detail = start(StoreDetilActivity.class, new Intent(app(), StoreDetilActivity.class).putExtra("id", 1));
        waitFor("the goods' comments", () -> texts(detail).contains("味道很正"));
        // The goods page shows the reviewer as "亲点用户" on the line above the text.
        assertTrue(texts(detail).contains("亲点用户\n味道很正"));
    }

    @Test
    public void aTextOnlyReviewWaitsForTheServer() {
        CommentActivity comment = commentOnTheReceivedOrder();
        type(comment, R.id.et_edit, "味道很正");

        server.mall().order("QD10003").status = 4; // reviewed meanwhile on another phone
        click(comment, R.id.tv_shopcar);
        // Status 4 makes the server refuse, and the page stays open for another try.
        waitFor("the refusal", () -> "该订单不能评价".equals(toast()));
        assertFalse(comment.isFinishing());

        // Back at 3, the same text is accepted.
        server.mall().order("QD10003").status = 3;
        click(comment, R.id.tv_shopcar);
        waitFor("the review", comment::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals("味道很正", server.mall().comments(1).get(0).content);
    }

    /** Signed in: 我的订单 → 待评价 → 评价 of the one received order. */
    private CommentActivity commentOnTheReceivedOrder() {
        signIn();
        MyOrderDetilActivity mine = loaded(start(MyOrderDetilActivity.class));
        RecyclerView rows = rows(mine);
        click(mine, R.id.tv_receive);
        waitFor("the received order", () -> rows.getAdapter().getItemCount() == 1 && texts(mine).contains("食用油5L"));
        rows.getChildAt(0).findViewById(R.id.bt_comment).performClick();
        return start(CommentActivity.class, waitForStart(CommentActivity.class));
    }
}
