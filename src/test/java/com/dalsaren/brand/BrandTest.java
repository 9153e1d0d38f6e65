/*
 * Robolectric tests for the brand screens, driven by taps against the test backend rows in
 * server.store: the brand home list and its details, the three-step posting flow, the user's own
 * applications by state, and the listings of an approved brand. Every test reaches its screens
 * through the home activity, via deep links through HomeActHelper.router or the My tab. press()
 * drains the queue of started screens before each tap, so next() and started() then see only that
 * tap's screen. Posting relies on shown() to wait for each step fragment of BrandPostAct. It
 * relies on pick() to run the picture selector and wait for the upload counter to reach zero, and
 * on refuse() to check each validation toast while the step stays on screen. Picture tests set the
 * dalsaren.gallery system property before any selector opens.
 */
package com.dalsaren.brand;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.module.brand.BrandHelper;
import com.dalsaren.module.brand.activity.BrandCauseAct;
import com.dalsaren.module.brand.activity.BrandHomeAct;
import com.dalsaren.module.brand.activity.BrandMyAct;
import com.dalsaren.module.brand.activity.BrandPostOkAct;
import com.dalsaren.module.brand.activity.info.BrandInfoAct;
import com.dalsaren.module.brand.activity.mgr.BrandMgrAct;
import com.dalsaren.module.brand.activity.mgr.BrandMgrDtlAct;
import com.dalsaren.module.brand.activity.mgr.BrandMgrEditAct;
import com.dalsaren.module.brand.activity.post.BrandPostAct;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Brands: the home list and a brand's details, posting and re-posting, one's own applications, listings. */
public class BrandTest extends AppTestBase {
    @Test
    public void homeListsApprovedBrandsAndOpensTheirDetails() {
        // Not logged in here, so the list is the public one and the apply and mine entries both
        // lead to login.
        BrandHomeAct home = brandHome();
        RecyclerView rv = home.findViewById(R.id.brand_home_act_rv);
        // The count in the header equals the number of brands in homeList, both 4.
        assertEquals("4", ((TextView) ((ViewGroup) home.findViewById(R.id.brand_home_layout_3)).getChildAt(0)).getText());
        assertEquals(4, home.homeList.size());
        List<String> texts = texts(rv);
        // A card's first three texts are its name, region and product type.
        assertEquals(asList("金水果业合作社", "河南省-郑州市", "荔枝"), texts.subList(0, 3));
        // A brand not on the approved list must not reach any card.
        assertFalse(texts.contains("中原鲜果农场"));
        // Both taps are logged-out attempts; started() checks each starts LoginAct.
        for (int id : new int[]{R.id.brand_home_tab_apply, R.id.top_img_right}) {
            press(home.findViewById(id));
            started(home, LoginAct.class);
        }

        press(rv.getChildAt(0));
        BrandInfoAct info = next(home, BrandInfoAct.class);
        // The product tab loads after the screen opens, so the wait is on one of its texts before
        // all of them are read.
        waitUntil("the details", () -> texts(info.findViewById(R.id.brand_info_frame)).contains("妃子笑"));
        List<String> product = texts(info.findViewById(R.id.brand_info_frame));
        for (String s : new String[]{"5月-7月", "第一产业", "300亩", "北京市、河南省", "2019-05-20至2022-05-20", "绿色食品认证", "农药残留检测"}) {
            assertTrue(s, product.contains(s));
        }
        press(info.findViewById(R.id.brand_info_item_img));
        // The photo screen gets the backend's full image URL with the imageView2 query appended to
        // it.
        assertEquals(server.url() + "logo.png?imageView2/0/h/500/jpg", started(info, PhotoAct.class).getStringExtra("intent_content"));
        // Child 1 of the tab layout is the company tab; its address is the four region levels and
        // street joined with -.
        press(((ViewGroup) info.findViewById(R.id.brand_info_tablayout)).getChildAt(1));
        waitUntil("the company", () -> texts(info.findViewById(R.id.brand_info_frame)).contains("河南省-郑州市-金水区-花园路88号"));
        press(info.findViewById(R.id.brand_info_company_marker_img_2));
        assertEquals(server.url() + "banner.png?imageView2/0/h/500/jpg", started(info, PhotoAct.class).getStringExtra("intent_content"));
    }

    @Test
    public void postsABrandThroughItsStepsAndWaitsForReview() throws Exception {
        // Writes a 16x16 PNG into the app's cache folder and points dalsaren.gallery at that
        // folder, so every pick() below chooses this picture.
        File gallery = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        gallery.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(gallery, "pic.png"))) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.setProperty("dalsaren.gallery", gallery.getPath());
        loginAs("13900000011");
        BrandHomeAct home = brandHome();
        press(home.findViewById(R.id.brand_home_tab_apply));
        BrandPostAct post = next(home, BrandPostAct.class);
        RecyclerView types = post.findViewById(R.id.brand_apply_frag_apply_rv);
        // The type list holds group headings and their entries; more than six children means at
        // least the seven compared below are laid out.
        waitUntil("the types", () -> types.getChildCount() > 6);
        assertEquals(asList("水果", "荔枝", "芒果", "菠萝", "畜禽", "黑猪", "土鸡"), texts(types).subList(0, 7));
        // Child 2 is 芒果 in the 水果 group, which step 1 then shows as the chosen type.
        press(types.getChildAt(2));

        View product = shown(post, 1);
        assertEquals("芒果", text(product, R.id.bp_product_tv_brand_cont));
        // Each refusal tap is made before the field it names is filled, so every check in the step
        // is reached in turn.
        refuse(product, R.id.bp_product_next, "请填写产品名称");
        type(product, R.id.bp_product_tv_et_name, "琼海芒果");
        type(product, R.id.bp_product_tv_et_type, "贵妃芒");
        press(product.findViewById(R.id.bp_product_tv_cont_months));
        Dialog months = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = all(months.getWindow().getDecorView(), NumberPicker.class);
        // The two wheels are set by value, and the field is expected to show them as the range 3月
        // - 9月.
        wheels.get(0).setValue(8);
        wheels.get(1).setValue(2);
        button(months, "确定").performClick();
        assertEquals("3月 - 9月", text(product, R.id.bp_product_tv_cont_months));
        press(product.findViewById(R.id.bp_product_layout_area_add));
        RecyclerView areas = product.findViewById(R.id.bp_product_rv_area);
        // The add button creates one empty area row, whose region is then picked from the selector
        // dialog.
        waitUntil("an area", () -> areas.getChildCount() == 1);
        press(areas.getChildAt(0).findViewById(R.id.brand_post_product_tv_cont_area));
        choose(ShadowDialog.getLatestDialog(), "河南省");
        waitUntil("the area", () -> texts(areas).equals(asList("河南省")));
        type(product, R.id.bp_product_et_industry_scale, "120");
        // A scale figure without its unit is refused; the unit is picked from the shared unit list
        // that brandHome waited for.
        refuse(product, R.id.bp_product_next, "请填写上年度生产规模单位");
        unit(product.findViewById(R.id.bp_product_tv_industry_scale), "亩");
        type(product, R.id.bp_product_et_industry_yield, "300");
        unit(product.findViewById(R.id.bp_product_tv_industry_yield), "吨");
        press(product.findViewById(R.id.bp_product_next));

        View pics = shown(post, 2);
        // Five picture slots must be filled; once they are, the empty certification row is the
        // next refusal.
        refuse(pics, R.id.bp_pic_next, "请选择产品图片");
        for (int id : new int[]{R.id.bp_product_logo_img_1, R.id.bp_product_logo_img_2, R.id.bp_product_logo_img_3,
                R.id.bp_product_brand_img_1, R.id.bp_product_brand_img_2}) {
            pick(post, pics.findViewById(id));
        }
        refuse(pics, R.id.bp_pic_next, "请填写完整的认证信息");
        View cert = ((RecyclerView) pics.findViewById(R.id.bp_product_certification_recyclerview)).getChildAt(0);
        type(cert, R.id.brand_post_certification_et, "绿色食品认证");
        pick(post, cert.findViewById(R.id.brand_post_certification_img_1));
        pick(post, cert.findViewById(R.id.brand_post_certification_img_2));
        // Choosing no for detection leaves brandInspectionVOS empty in the saved application.
        press(pics.findViewById(R.id.bp_product_layout_detection_no));
        press(pics.findViewById(R.id.bp_pic_next));

        View company = shown(post, 3);
        String[][] fields = {{"name", "琼海果业有限公司"}, {"addr", "嘉积镇1号"}, {"code", "91469002MA00000011"}, {"legal_name", "林海"},
                {"legal_code", "460002198801010011"}, {"tel", "13900000011"}, {"linkname", "林海"}, {"linktel", "13900000011"}, {"email", "qhgy@example.com"}};
        for (String[] f : fields) {
            // Builds each field id from its key, e.g. name gives brand_post_company_tv_et_name;
            // getIdentifier returns 0 for an unknown name and the type then finds no view.
            type(company, post.getResources().getIdentifier("brand_post_company_tv_et_" + f[0], "id", post.getPackageName()), f[1]);
        }
        press(company.findViewById(R.id.brand_post_company_tv_tv_vcode));
        // The send button makes the backend store a code row for this phone; the test reads the
        // code from that row instead of a message.
        waitUntil("the code", () -> !server.store.where("vcode", "tel", "13900000011").isEmpty());
        type(company, R.id.brand_post_company_tv_et_vcode, server.store.first("vcode", "tel", "13900000011").getString("code"));
        refuse(company, R.id.brand_post_company_confirm, "请选择企业LOGO");
        for (int id : new int[]{R.id.brand_post_company_logo_img_1, R.id.brand_post_company_license_img_1, R.id.brand_post_company_pic_img_1,
                R.id.brand_post_company_pic_img_2, R.id.brand_post_company_pic_img_3, R.id.brand_post_company_code_pic_img_1, R.id.brand_post_company_code_pic_img_2}) {
            pick(post, company.findViewById(id));
        }
        refuse(company, R.id.brand_post_company_confirm, "请选择企业地址");
        press(company.findViewById(R.id.brand_post_company_tv_area));
        Dialog area = ShadowDialog.getLatestDialog();
        // Province, city and district are chosen in turn in the same dialog, ending at the
        // district stored as areaId 410105.
        for (String name : new String[]{"河南省", "郑州市", "金水区"}) choose(area, name);
        waitUntil("the region", () -> "河南省-郑州市-金水区".equals(text(company, R.id.brand_post_company_tv_area)));
        press(company.findViewById(R.id.brand_post_company_confirm));
        // The confirm waits on the backend before starting the next screen, so the test waits for
        // a queued start first.
        waitUntil("the answer", () -> shadowOf(post).peekNextStartedActivity() != null);
        BrandPostOkAct ok = next(post, BrandPostOkAct.class);

        JSONObject b = server.store.first("brandApply", "ownerTel", "13900000011");
        // The new application is saved pending with status 0; the third logo has been uploaded and
        // has an upload/ path.
        assertEquals(0, b.getIntValue("status"));
        assertEquals(2, b.getIntValue("commonBrandType"));
        assertEquals(410105, b.getJSONObject("commonBrandCompanyVO").getIntValue("areaId"));
        assertTrue(b.getJSONArray("logoList").getString(2).startsWith("upload/"));
        assertEquals("绿色食品认证", b.getJSONArray("brandCertificationVOS").getJSONObject(0).getString("certificationType"));
        assertTrue(b.getJSONArray("brandInspectionVOS").isEmpty());
        press(ok.findViewById(R.id.brand_post_watch));
        BrandMyAct my = next(ok, BrandMyAct.class);
        // The watch button opens the user's brands, where the new application shows as pending
        // with its product, type and a cancel action.
        waitUntil("the application", () -> texts(my.findViewById(R.id.brand_my_rv)).containsAll(asList("待审核", "琼海芒果", "芒果", "取消申请")));
    }

    /** An account that applied before finds its last company filled in on a new application's company step. */
    @Test
    public void aNewApplicationStartsFromTheLastCompany() throws Exception {
        // This account already has an application on file, whose company fields and area code are
        // checked on the company step.
        loginAs("13900000003");
        BrandHomeAct home = brandHome();
        press(home.findViewById(R.id.brand_home_tab_apply));
        BrandPostAct post = next(home, BrandPostAct.class);
        waitUntil("the types", () -> ((RecyclerView) post.findViewById(R.id.brand_apply_frag_apply_rv)).getChildCount() > 6);
        // On to the company step, as the steps' next buttons go.
        post.startFragment1();
        post.startFragment2();
        post.startFragment3();
        View company = shown(post, 3);
        assertEquals(asList("东城禽业合作社", "东四大街5号", "周军", "北京市-北京市-东城区", "2011-11-11"), asList(text(company, R.id.brand_post_company_tv_et_name),
                text(company, R.id.brand_post_company_tv_et_addr), text(company, R.id.brand_post_company_tv_et_legal_name),
                text(company, R.id.brand_post_company_tv_area), text(company, R.id.brand_post_company_tv_cont_established_date)));
        // The area shows as text and is also set as the id 110101 in the form to be sent.
        assertEquals("110101", String.valueOf(post.brandUpdateForm.getCommonBrandCompanyForm().getAreaId()));
    }

    @Test
    public void cancelsAPendingApplication() throws Exception {
        loginAs("13900000004");
        BrandMyAct my = myBrands();
        RecyclerView rv = my.findViewById(R.id.brand_my_rv);
        // The pending tab lists only this account's pending applications; the first row's button
        // cancels the application.
        press(my.findViewById(R.id.brand_my_btn_checking));
        waitUntil("the pending one", () -> texts(rv).contains("取消申请"));
        press(rv.getChildAt(0).findViewById(R.id.brand_state_item_btn));
        waitUntil("the cancel", () -> !texts(rv).contains("取消申请"));
        // Row 6 in the backend goes to status 3; the cancelled tab then lists it with a re-apply
        // button.
        assertEquals(3, server.store.byId("brandApply", 6).getIntValue("status"));
        press(my.findViewById(R.id.brand_my_btn_cancel));
        waitUntil("the cancelled one", () -> texts(rv).containsAll(asList("已取消", "金水荔枝干", "重新申请")));
    }

    /**
     * A rejected application shows its reason and goes back to review once amended (here to the
     * second industry, which has no scale); the legal person's code is checked.
     */
    @Test
    public void amendsARejectedApplication() throws Exception {
        loginAs("13900000002");
        BrandMyAct my = myBrands();
        RecyclerView rv = my.findViewById(R.id.brand_my_rv);
        // The not-passed tab lists the rejected application, whose button opens the reason screen.
        press(my.findViewById(R.id.brand_my_btn_notpass));
        waitUntil("the rejected one", () -> texts(rv).contains("查看原因"));
        press(rv.getChildAt(0).findViewById(R.id.brand_state_item_btn));
        BrandCauseAct cause = next(my, BrandCauseAct.class);
        assertTrue(texts(cause.getWindow().getDecorView()).containsAll(asList("审核不通过", "中原菠萝", "营业执照扫描件不清晰，请重新上传")));
        press(cause.findViewById(R.id.brand_cause_update_btn));
        waitUntil("the application", () -> shadowOf(cause).peekNextStartedActivity() != null);
        BrandPostAct post = next(cause, BrandPostAct.class);
        RecyclerView types = post.findViewById(R.id.brand_apply_frag_apply_rv);
        waitUntil("the types", () -> types.getChildCount() > 6);
        // Child 3 is 菠萝, the type the rejected application already had, and its product fields
        // load from that application.
        press(types.getChildAt(3));
        View product = shown(post, 1);
        waitUntil("the product", () -> "中原菠萝".equals(text(product, R.id.bp_product_tv_et_name)));
        assertEquals("3月 - 5月", text(product, R.id.bp_product_tv_cont_months));
        type(product, R.id.bp_product_tv_et_type, "金菠萝");
        // The second industry hides the scale fields, so the amended application is saved with an
        // empty scale.
        press(product.findViewById(R.id.bp_product_tv_rbtn2_industry));
        assertEquals(View.GONE, product.findViewById(R.id.bp_product_layout_industry_scale).getVisibility());
        press(product.findViewById(R.id.bp_product_next));
        // The pictures are already on file from the rejected application, so this step passes
        // without new picks.
        press(shown(post, 2).findViewById(R.id.bp_pic_next));
        View company = shown(post, 3);
        assertEquals("河南省-郑州市-中原区", text(company, R.id.brand_post_company_tv_area));
        press(company.findViewById(R.id.brand_post_company_tv_tv_vcode));
        waitUntil("the code", () -> !server.store.where("vcode", "tel", "13900000002").isEmpty());
        // A wrong code is refused with the code-error toast before the real one from the backend
        // row is entered.
        type(company, R.id.brand_post_company_tv_et_vcode, "000000");
        refuse(company, R.id.brand_post_company_confirm, "验证码错误");
        type(company, R.id.brand_post_company_tv_et_vcode, server.store.first("vcode", "tel", "13900000002").getString("code"));
        press(company.findViewById(R.id.brand_post_company_confirm));
        waitUntil("the answer", () -> shadowOf(post).peekNextStartedActivity() != null);
        next(post, BrandPostOkAct.class);
        JSONObject b = server.store.byId("brandApply", 4);
        assertEquals(0, b.getIntValue("status"));
        // Row 4 goes back to status 0 with the new breed, industry 2 and an empty scale, and loses
        // its rejection reason.
        assertEquals(asList("金菠萝", 2, ""), asList(b.getString("produceBreed"), b.getIntValue("industry"), b.getString("scale")));
        assertFalse(b.containsKey("notPassReason"));
    }

    @Test
    public void anotherAccountsApplicationIsNotShown() throws Exception {
        loginAs("13900000003");
        HomeAct home = startHome();
        // Application 4 belongs to account 13900000002 in the amend test, so this account's deep
        // link to it ends in the not-found toast.
        HomeActHelper.router(home, "appscheme://app.example/commonBrandInfo?id=4");
        next(home, BrandInfoAct.class);
        waitUntil("the refusal", () -> "内容不存在".equals(lastToast()));
    }

    @Test
    public void managesTheListingsOfAnApprovedBrand() throws Exception {
        loginAs("13900000003");
        BrandHomeAct home = brandHome();
        press(home.findViewById(R.id.top_img_right));
        BrandMyAct my = next(home, BrandMyAct.class);
        RecyclerView mine = my.findViewById(R.id.brand_my_rv);
        // The approved application's button reads 上市时间管理 and opens its listings.
        waitUntil("the approved one", () -> texts(mine).contains("上市时间管理"));
        press(mine.getChildAt(0).findViewById(R.id.brand_state_item_btn));
        BrandMgrAct mgr = next(my, BrandMgrAct.class);
        RecyclerView rv = mgr.findViewById(R.id.brand_mgr_rv);
        waitUntil("the listings", () -> rows(rv).size() == 2);
        // Two listings are seeded; one shows its range, quantity, price span and sold-out state.
        assertTrue(texts(rv).containsAll(asList("2019-10-1 - 2019-12-31", "5000.0只", "40 ~ 48 元/只", "已售空")));

        press(mgr.findViewById(R.id.top_txt_right));
        BrandMgrEditAct edit = next(mgr, BrandMgrEditAct.class);
        // commit asserts the toast right after the tap with no wait, so each of these refusals
        // must be shown during the click.
        commit(edit, "请选择上市时间段");
        press(edit.findViewById(R.id.brand_mgr_edit_months_tv1));
        waitUntil("the calendar", () -> edit.findViewById(R.id.work_calendarView) != null);
        for (TextView day : all(edit.findViewById(R.id.work_calendarView), TextView.class)) {
            // Calendar days carry their day number as an Integer tag; tapping days 10 and 20
            // selects that range in the current month.
            if (Integer.valueOf(10).equals(day.getTag()) || Integer.valueOf(20).equals(day.getTag())) press(day);
        }
        press(edit.findViewById(R.id.work_calendarView_btn));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1, and the month is not zero-padded, so month
        // 4 gives the prefix year-4-.
        String month = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-";
        assertEquals(month + "10至" + month + "20", text(edit.getWindow().getDecorView(), R.id.brand_mgr_edit_months_tv1));
        // A quantity of 0 is refused just like missing prices; 800 with no unit is refused for the
        // unit.
        type(edit.getWindow().getDecorView(), R.id.brand_mgr_edit_yield_et, "0");
        commit(edit, "请填写完整的上市价格");
        type(edit.getWindow().getDecorView(), R.id.brand_mgr_edit_yield_et, "800");
        commit(edit, "请选择产品上市量单位");
        unit(edit.findViewById(R.id.brand_mgr_edit_yield_unit_tv), "只");
        // A zero lower price is refused as well; 52.5 to 60 is accepted and listed first as 52.5 ~
        // 60 元/只.
        type(edit.getWindow().getDecorView(), R.id.brand_mgr_edit_et_price1, "0");
        type(edit.getWindow().getDecorView(), R.id.brand_mgr_edit_et_price2, "60");
        commit(edit, "请填写完整的上市价格");
        type(edit.getWindow().getDecorView(), R.id.brand_mgr_edit_et_price1, "52.5");
        press(edit.findViewById(R.id.brand_mgr_edit_commit_btn));
        waitUntil("the new listing", () -> rows(rv).size() == 3 && texts(rv.getChildAt(0)).contains("52.5 ~ 60 元/只"));

        press(rv.getChildAt(0));
        BrandMgrDtlAct dtl = next(mgr, BrandMgrDtlAct.class);
        // Half a second of idling shows the detail screen does not close by itself.
        idle(500);
        assertFalse("the detail stays open", dtl.isFinishing());
        press(dtl.findViewById(R.id.brand_mgr_dtl_sellout_btn));
        // The sell-out tap closes the detail, and the top listing then shows as sold out.
        waitUntil("sold out", () -> dtl.isFinishing() && texts(rv.getChildAt(0)).contains("已售空"));
        press(rv.getChildAt(0));
        BrandMgrDtlAct sold = next(mgr, BrandMgrDtlAct.class);
        // A sold-out listing's detail hides the sell-out controls but still offers the update
        // button.
        assertEquals(View.GONE, sold.findViewById(R.id.brand_mgr_dtl_sellout_layout).getVisibility());
        press(sold.findViewById(R.id.brand_mgr_dtl_update_btn));
        BrandMgrEditAct update = next(sold, BrandMgrEditAct.class);
        assertEquals("52.5", text(update.getWindow().getDecorView(), R.id.brand_mgr_edit_et_price1));
        press(update.findViewById(R.id.brand_mgr_edit_months_tv1));
        waitUntil("the calendar with the listing's range", () -> update.findViewById(R.id.work_calendarView) != null);
        // The calendar opens on the listing's saved range, so tapping 15 starts a new range
        // without an end and confirming is refused; tapping 20 then completes 15 to 20.
        for (int pick : new int[]{15, 20}) {
            for (TextView day : all(update.findViewById(R.id.work_calendarView), TextView.class)) {
                if (Integer.valueOf(pick).equals(day.getTag())) press(day);
            }
            press(update.findViewById(R.id.work_calendarView_btn));
            if (pick == 15) assertEquals("a new start needs a new end", "请选择工作开始时间和工作结束时间", lastToast());
        }
        assertEquals(month + "15至" + month + "20", text(update.getWindow().getDecorView(), R.id.brand_mgr_edit_months_tv1));
        type(update.getWindow().getDecorView(), R.id.brand_mgr_edit_et_price2, "66");
        press(update.findViewById(R.id.brand_mgr_edit_commit_btn));
        waitUntil("the update", () -> sold.isFinishing() && texts(rv.getChildAt(0)).contains("52.5 ~ 66 元/只"));
        // Finds the listing by its lower price, 52.5, and checks it kept the quantity 800 and has
        // a true status.
        JSONObject l = server.store.all("brandListing").stream().filter(o -> o.getDoubleValue("minPrice") == 52.5).findFirst().get();
        assertEquals(800, l.getIntValue("quantity"));
        assertTrue(l.getBooleanValue("status"));
    }

    /**
     * Opens the brand home by deep link and waits for more than three cards and for the static
     * unit list, which unit() picks from later.
     */
    private static BrandHomeAct brandHome() {
        HomeAct home = startHome();
        HomeActHelper.router(home, "appscheme://app.example/commonBrandApply");
        BrandHomeAct a = next(home, BrandHomeAct.class);
        RecyclerView rv = a.findViewById(R.id.brand_home_act_rv);
        waitUntil("the brands and units", () -> rv.getChildCount() > 3 && !BrandHelper.UNIT_LIST.isEmpty());
        return a;
    }

    /**
     * Switches the home screen to the My tab and taps its brand entry to open the user's
     * applications.
     */
    private static BrandMyAct myBrands() {
        HomeAct home = startHome();
        home.show(3);
        press(home.findViewById(R.id.my_brand_layout));
        return next(home, BrandMyAct.class);
    }

    /**
     * Lets the app's 500 ms fast-tap guard pass, forgets the screens started so far (HomeAct's
     * permission request comes late), then taps.
     */
    private static void press(View v) {
        // Idles the main looper so the app's 500 ms fast-tap guard lets this tap through.
        idle(600);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        v.performClick();
    }

    /** The view of the post step at this index, once shown. */
    private static View shown(BrandPostAct post, int step) {
        // The step fragment must exist, have its view and be visible; checking only one of these
        // could return a view that is not yet on screen.
        waitUntil("step " + step, () -> post.fragments[step] != null && post.fragments[step].getView() != null && post.fragments[step].isVisible());
        return post.fragments[step].getView();
    }

    /** Taps a step's next button and waits for its refusal. */
    private static void refuse(View step, int id, String refusal) {
        press(step.findViewById(id));
        waitUntil(refusal, () -> refusal.equals(lastToast()));
        // The step must still be on screen after the refusal, i.e. it did not move to the next
        // step.
        assertTrue(step.isShown());
    }

    private static void commit(BrandMgrEditAct edit, String refusal) {
        press(edit.findViewById(R.id.brand_mgr_edit_commit_btn));
        assertEquals(refusal, lastToast());
    }

    /** Picks the gallery's picture for this slot and waits for its upload to the backend. */
    private static void pick(BrandPostAct post, View slot) {
        press(slot);
        // The slot tap starts the selector for a result; that same intent is needed to deliver the
        // result back to post.
        ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, asked.intent).setup().get();
        all(gallery.getWindow().getDecorView(), GridView.class).get(0).performItemClick(null, 0, 0);
        shadowOf(post).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // uploadPicSize drops back to 0 once the upload ends, so each pick finishes before the
        // next one starts.
        waitUntil("the upload", () -> post.uploadPicSize == 0);
    }

    private static void unit(View unitTv, String unit) {
        press(unitTv);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        waitUntil("the units", () -> d.getRecyclerView().getChildCount() > 0);
        // The unit's index in the dialog items is used as the child index; a unit not in the list
        // gives -1, getChildAt returns null and the click throws.
        d.getRecyclerView().getChildAt(d.getItems().indexOf(unit)).performClick();
        assertEquals(unit, ((TextView) unitTv).getText().toString());
    }

    /** Picks the named entry of the address selector once its level has loaded. */
    private static void choose(Dialog d, String name) {
        // The dialog's first ListView holds the level being picked; after each pick it reloads
        // with the next level, so the wait is for the name to appear.
        ListView list = all(d.getWindow().getDecorView(), ListView.class).get(0);
        waitUntil(name, () -> position(list, name) >= 0);
        list.performItemClick(null, position(list, name), 0);
    }

    private static int position(ListView list, String name) {
        // Linear scan comparing each item to the name with equals; -1 means the name is not in the
        // list yet.
        for (int i = 0; i < list.getCount(); i++) if (name.equals(list.getItemAtPosition(i))) return i;
        return -1;
    }

    private static Button button(Dialog d, String text) {
        for (Button b : all(d.getWindow().getDecorView(), Button.class)) if (text.equals(b.getText().toString())) return b;
        // Failing with the button text names the missing button in the test report.
        throw new AssertionError(text);
    }
}
