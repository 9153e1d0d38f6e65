/*
 * Drives PhotoAct in three display modes, and PhotoGalleryAct, with pictures served by the test
 * backend. Each test opens the screen either through a real entry point (a home banner click, or
 * an order detail's picture grid) or by building the activity from an Intent that carries
 * intent_content and intent_type. Because pictures load asynchronously, every test polls until an
 * image is present before it asserts which views are shown and which are gone. The order test
 * first inserts a copy of a seeded order into the backend's store, so the detail screen it opens
 * has exactly two pictures.
 */
package com.dalsaren.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.common.other.activity.PhotoGalleryAct;
import com.dalsaren.module.home.goods.view.BannerViewUtils;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.order.activity.OrderDetailAct;
import com.dalsaren.netapi.URLConstant;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** PhotoAct (picture, large picture, file) and PhotoGalleryAct, with pictures from the backend. */
public class PhotoTest extends AppTestBase {

    /**
     * True once the gallery page's image view holds a drawable; a page still loading has none, so
     * callers poll this rather than assert it once.
     */
    static boolean loaded(View page) {
        return ((ImageView) page.findViewById(R.id.photo_fragment_img)).getDrawable() != null;
    }

    @Test
    public void showsABannerPictureAndClosesOnATap() throws Exception {
        HomeAct home = startHome();
        // Clicking the view built for that banner name opens PhotoAct with the picture, the same
        // route a user takes from the home screen.
        BannerViewUtils.BannerImgView(home, "banner.png", 0).performClick();
        PhotoAct p = next(home, PhotoAct.class);
        ImageView photo = p.findViewById(R.id.photo_act_photoview);
        // The picture arrives asynchronously, so visibility is checked only after the photo view
        // has a drawable.
        waitUntil("the picture", () -> photo.getDrawable() != null);
        // In plain picture mode only the photo view shows; the top-right button and the
        // large-picture view stay gone.
        assertEquals(View.GONE, p.findViewById(R.id.top_img_right).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.photo_act_subscaleview).getVisibility());
        // A tap on the photo finishes the activity.
        tap(photo);
        assertTrue(p.isFinishing());
    }

    @Test
    public void showsALargePictureZoomedAndAFileInTheReader() throws Exception {
        // intent_type 2 selects the large-picture mode, which shows the subsampling view instead
        // of the plain photo view.
        Intent large = new Intent().putExtra("intent_content", URLConstant.getPicUrl("banner.png")).putExtra("intent_type", 2);
        PhotoAct p = Robolectric.buildActivity(PhotoAct.class, large).setup().get();
        SubsamplingScaleImageView view = p.findViewById(R.id.photo_act_subscaleview);
        // Each poll draws the view onto an off-screen 320 by 480 canvas, because the subsampling
        // view checks whether it is ready while drawing; without the draw, isReady would not
        // change.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        waitUntil("the large picture", () -> {
            view.draw(canvas);
            return view.isReady();
        });
        assertEquals(View.GONE, p.findViewById(R.id.photo_act_photoview).getVisibility());
        // The view opens at scale 2 and allows zooming up to 10; the zero tolerance demands
        // exactly those values.
        assertEquals(2f, view.getScale(), 0f);
        assertEquals(10f, view.getMaxScale(), 0f);

        // As SampleAct opens a downloaded file that is no picture.
        File file = new File(p.getCacheDir(), "样品说明.pdf");
        assertTrue(file.createNewFile());
        // intent_type 4 is the file mode: intent_content carries the file path and intent_content2
        // its displayed name. The file is empty; only its path and name reach the activity.
        Intent doc = new Intent().putExtra("intent_content", file.getPath()).putExtra("intent_content2", file.getName()).putExtra("intent_type", 4);
        ViewGroup layout = Robolectric.buildActivity(PhotoAct.class, doc).setup().get().findViewById(R.id.photo_act_layout);
        // In file mode the reader is added as the layout's third child, while the first two
        // children are hidden.
        assertTrue(layout.getChildAt(2) instanceof TbsReaderView);
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        // Without X5's reader core here the reader declines the file and stays blank.
        assertTrue(ShadowLog.getLogsForTag("print").stream().anyMatch(l -> l.msg.equals("查看文档---false")));
    }

    /** An order's picture field, as the backend keeps picture names: one cell each, and the gallery from a tap. */
    @Test
    public void pagesThroughAnOrdersPictures() throws Exception {
        startHome();
        loginAs("13700000501");
        // A clone of seeded order 9004 with its id removed, so that the insert below stores a new
        // row, and the id read for the Intent is the new one.
        JSONObject order = (JSONObject) server.store.byId("order", 9004).clone();
        order.remove("id");
        // One requirement entry of type 2 whose value holds two picture names joined by a comma;
        // the detail screen turns this into one grid cell per name.
        order.put("requirementOrders", JSON.parse("[{\"id\":3,\"name\":\"现场照片\",\"type\":2,\"value\":\"banner.png,logo.png\"}]"));
        server.store.insert("order", order);
        OrderDetailAct detail = Robolectric.buildActivity(OrderDetailAct.class,
                new Intent().putExtra("intent_content1", order.getLongValue("id"))).setup().get();
        // The grid exists only once the order has loaded, so it is looked up again after it
        // appears.
        waitUntil("the pictures", () -> detail.findViewById(R.id.image_list_item_rv) != null);
        GridView grid = detail.findViewById(R.id.image_list_item_rv);
        // A short idle lets the grid lay out its cells, so that the child count and the cell
        // height are real.
        idle(100);
        assertEquals(2, grid.getChildCount());
        assertTrue(grid.getChildAt(1).getHeight() > 0);
        // Clicking the second cell opens the gallery. The final wait requires both that the pager
        // has reached position 1 and that its first attached page has its picture.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        PhotoGalleryAct g = next(detail, PhotoGalleryAct.class);
        RecyclerViewPager pager = g.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getItemCount());
        waitUntil("the second picture", () -> pager.getCurrentPosition() == 1 && loaded(pager.getChildAt(0)));
    }
}
