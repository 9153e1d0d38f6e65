/*
 * Lets the user pick a SKU and a quantity for a service item in a bottom-anchored dialog, then
 * passes the choice to a DialogConfirm listener. create must run first: it stores the item, any
 * earlier SKU and count, keys skuMap by SKU name and gives selectedstr one slot per attribute.
 * onCreateDialogView shows either a single fixed SKU or one tag row per attribute. Tag clicks fill
 * the slots, and once all are set getSKUStr joins them to look up stock, price and image. The
 * plus, minus and confirm clicks check buy_num against store_num, and setBtnClick re-evaluates the
 * confirm button after quantity changes.
 */
package com.dalsaren.module.home.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.goods.bean.server.SDtlSkuEntity;
import com.dalsaren.module.home.goods.bean.server.ServerDetailAttrNameEntity;
import com.dalsaren.module.home.goods.bean.server.SkuDialogViewAnalysis;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.valvodex.dialog.AbsCustomDialogFragment;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.image.AbImageUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import me.next.tagview.TagCloudView;

public class ServerDetailSKUDialog extends AbsCustomDialogFragment implements View.OnClickListener {

    private Context context;
    private TextView stockTv;
    private EditText etGoodNum;
    private TextView btnSure;
    /**
     * Quantity the user will buy; it starts at 1 and the minus button keeps it at 1 or more.
     */
    private int buy_num = 1;
    /**
     * Stock of the currently resolved SKU. It stays 0 until a single SKU is shown or a full
     * multi-attribute choice matches an existing SKU, and while it is 0 it blocks confirm and
     * plus.
     */
    private int store_num = 0;
    private ImageView ivSub;
    private ImageView ivAdd;
    private SvrDtlEntity entity;
    /**
     * SKU chosen on an earlier visit, or null; when set, the dialog opens with that SKU's tags
     * highlighted and its stock and price shown.
     */
    private SDtlSkuEntity skusEntity;
    private DialogConfirm dialogConfirm; // 监听器

    /**
     * Sorted by SKU name, which is the attribute values joined by ";" in attribute order, so
     * lookups must use the same join that getSKUStr produces.
     */
    private TreeMap<String, SDtlSkuEntity> skuMap = new TreeMap<>(); // 单独规格的map
    /**
     * One entry per attribute row, in the same order as selectedstr, holding that row's tag views
     * so they can be restyled.
     */
    private List<SkuDialogViewAnalysis> skuViewList = new ArrayList<>();
    /**
     * Chosen value per attribute, indexed by row; an empty string means that row is still
     * unchosen. It stays empty for single-SKU items, which makes isFullSelected pass for them.
     */
    private List<String> selectedstr = new ArrayList<>();

    /**
     * Must be called before the dialog view is built, because onCreateDialogView reads every field
     * set here. Clearing the collections first lets one instance be reused without stale keys or
     * slots, and a count of 0 is treated as 1.
     */
    public void create(final Context context, SDtlSkuEntity skusEntity, int count, SvrDtlEntity entity, DialogConfirm listener) {

        selectedstr.clear();
        this.skuMap.clear();
        this.skuViewList.clear();

        this.context = context;
        this.entity = entity;
        this.dialogConfirm = listener;

        // 商品个数
        this.buy_num = count == 0 ? 1 : count;
        this.skusEntity = skusEntity;
        // 多规格初始化数据
        if (entity.isMultiSku()) {

            // Only multi-SKU items fill the map and the slots; single-SKU items keep both empty.
            for (SDtlSkuEntity s : entity.getSkus()) {
                this.skuMap.put(s.getName(), s);
            }
            // 存放选择的分类list
            if (skusEntity == null) {
                // With no earlier choice, each attribute name adds one empty slot, so three
                // attributes give ["", "", ""]. Otherwise the earlier SKU's name is split on ";",
                // so "Red;L" becomes ["Red", "L"], one value per attribute row.
                for (ServerDetailAttrNameEntity a : entity.getAttributeNames()) {
                    selectedstr.add("");
                }
            } else selectedstr.addAll(Arrays.asList(skusEntity.getName().split(";")));

        }
    }

    /**
     * Builds the view from the state set by create: first the header, quantity controls and stock
     * line. Then it either sets up the single-SKU state and returns early, or adds one tag row per
     * attribute.
     */
    @Override
    public View onCreateDialogView() {

        // dialog样式
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.server_detail_sku_layout, null);

        final LinearLayout layout = (LinearLayout) mView.findViewById(R.id.server_detail_sku_list_layout);
        TagCloudView tlvTagView = (TagCloudView) mView.findViewById(R.id.head_lv_server_item_tag);
        TextView tvTitle = (TextView) mView.findViewById(R.id.head_lv_server_item_name);
        TextView tvPrice = (TextView) mView.findViewById(R.id.head_lv_server_item_money);
        stockTv = (TextView) mView.findViewById(R.id.server_detail_sku_stock_tv);
        btnSure = (TextView) mView.findViewById(R.id.btn_sure);
        ImageView imageView = (ImageView) mView.findViewById(R.id.iv_image);
        etGoodNum = (EditText) mView.findViewById(R.id.et_good_num);
        ivSub = (ImageView) mView.findViewById(R.id.iv_sub);
        ivAdd = (ImageView) mView.findViewById(R.id.iv_add);

        // Tapping the image turns its current drawable into JPEG bytes and opens PhotoAct with
        // them, so whichever picture is on screen, the main one or a SKU's, is the one shown full
        // size.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView v_img = (ImageView) v;
                Drawable drawable = v_img.getDrawable();
                Bitmap bitmap = AbImageUtil.drawableToBitmap(drawable);
                byte[] bytes = AbImageUtil.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, true);

                Intent intent = new Intent(context, PhotoAct.class);
                intent.putExtra("PHOTO_BYTE", bytes);
                intent.putExtra("intent_type", 3);
                startActivity(intent);
            }
        });

        // 如果有选中规格，修改样式
        if (this.skusEntity != null) {
            // An earlier SKU means a complete choice already exists, so the confirm button starts
            // enabled.
            btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_blue));
            btnSure.setTextColor(context.getResources().getColor(R.color.white));
            btnSure.setClickable(true);
            btnSure.setText("确定");
        }


        // The price type name, when present, appears as a single tag.
        if (!TextUtils.isEmpty(entity.getPriceTypeName())) {
            List<String> list = new ArrayList<>(Collections.singletonList(entity.getPriceTypeName()));
            tlvTagView.setTags(list);
        }

        Glide.with(context)
                .load(URLConstant.getPicThumbUrl(entity.getMainPic()))
                .apply(GlideUtils.CardThumbOpt())
                .into(imageView);
        tvTitle.setText(entity.getName());
        tvPrice.setText(String.valueOf("¥" + entity.getShowPrice()));

        ivAdd.setOnClickListener(this);
        ivSub.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        // 针对非多属性装备赋值
        if (!entity.isMultiSku()) {
            // Single-SKU items use the first SKU's stock and skip the attribute rows through the
            // early return below.
            etGoodNum.setText(String.valueOf(buy_num));
            store_num = entity.getSkus().get(0).getStock();
            stockTv.setText(String.format(context.getString(R.string.stock_total), store_num));

            // The button state is decided in this order: no stock disables it; otherwise points
            // items compare the points needed with the user's points; all other items simply
            // enable it.
            if (store_num == 0) {

                btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_line));
                btnSure.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
                btnSure.setClickable(false);
                btnSure.setText("确定");

            } else {
                if (entity.isIntegralServing()) {

                    tvPrice.setText(String.valueOf("¥" + AbMathUtil.roundToString(entity.getSkus().get(0).getPrice(), 2) + "+" + entity.getSkus().get(0).getIntegral() + "积分"));

                    // Points needed are the SKU's points times the quantity in the text field. For
                    // example, 50 points × 3 = 150, so a user holding 120 points gets a disabled
                    // button reading "积分不足".
                    int money = entity.getSkus().get(0).getIntegral() * Integer.valueOf(etGoodNum.getText().toString());
                    if (money > entity.getUserIntegral()) {

                        btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_line));
                        btnSure.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
                        btnSure.setClickable(false);
                        btnSure.setText("积分不足");

                    } else {

                        btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_blue));
                        btnSure.setTextColor(context.getResources().getColor(R.color.white));
                        btnSure.setClickable(true);
                        btnSure.setText("确定");
                    }

                } else {

                    btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_blue));
                    btnSure.setTextColor(context.getResources().getColor(R.color.white));
                    btnSure.setClickable(true);
                    btnSure.setText("确定");
                }
            }

            return mView;
        }
        // 若是上次已经选择了sku,就展示上次选择过的信息
        if (this.skusEntity != null) {
            // For a multi-SKU item with an earlier choice, that SKU's stock and price are shown at
            // once, so store_num reflects it without waiting for a tag click.
            etGoodNum.setText(String.valueOf(buy_num));
            store_num = this.skusEntity.getStock();
            stockTv.setText(String.format(context.getString(R.string.stock_total), this.skusEntity.getStock()));
            if (entity.isIntegralServing()) {
                tvPrice.setText(String.valueOf("¥" + AbMathUtil.roundToString(skusEntity.getPrice(), 2) + "+" + skusEntity.getIntegral() + "积分"));
            } else {
                tvPrice.setText(String.valueOf("¥" + AbMathUtil.roundToString(skusEntity.getPrice(), 2)));
            }
        }

        // 多属性赋值
        for (int i = 0; i < entity.getAttributeNames().size(); i++) {
            // Each attribute gets one inflated row. The row index i is the level that ties its
            // tags to a slot in selectedstr and to an entry in skuViewList.
            ServerDetailAttrNameEntity nameEntity = entity.getAttributeNames().get(i);
            View item = LayoutInflater.from(context).inflate(R.layout.server_detail_sku, null);
            final TextView tvType = (TextView) item.findViewById(R.id.tv_type);
            tvType.setText(nameEntity.getName());
            final TagFlowLayout tagFlowLayout = (TagFlowLayout) item.findViewById(R.id.flow_layout_hot);
            tagFlowLayout.setMaxSelectCount(0);
            List<TextView> tempbtnList = new ArrayList<>();
            // The row index is stored on the layout so getView can copy it onto every tag it
            // creates, which tells the click handler which slot to fill.
            tagFlowLayout.setTag(R.id.id_level, i);
            // Each tag click overwrites the slot for its row and restyles the row. Nothing more
            // happens until every slot has a value; then the joined values select the SKU.
            tagFlowLayout.setOnTagClickListener((parent, position, flowLayout) -> {
                TextView curText = (TextView) ((TagView) parent).getTagView();
                int level = (int) curText.getTag(R.id.id_level);
                selectedstr.set(level, curText.getText().toString());

                // 设置选中样式
                setBtnAttr(level, curText);

                for (String s : selectedstr) {
                    if (TextUtils.isEmpty(s)) {
                        return false;
                    }
                }
                // 赋值库存，没有对应规格时把btn置灰
                SDtlSkuEntity skuEntity = skuMap.get(getSKUStr(selectedstr));
                // A full choice with no matching SKU name, such as "Red;XL" when only "Red;L"
                // exists, shows zero stock and disables confirm.
                if (skuEntity == null) {
                    stockTv.setText(String.format(context.getString(R.string.stock_total), 0));
                    store_num = 0;

                    btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_line));
                    btnSure.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
                    btnSure.setClickable(false);
                    btnSure.setText("确定");

                } else {
                    stockTv.setText(String.format(context.getString(R.string.stock_total), skuEntity.getStock()));
                    store_num = skuEntity.getStock();

                    // A matched SKU swaps in its own image, stock and price.
                    Glide.with(context)
                            .load(URLConstant.getPicThumbUrl(skuEntity.getImage()))
                            .apply(GlideUtils.CardThumbOpt())
                            .into(imageView);

                    if (entity.isIntegralServing()) {

                        tvPrice.setText(String.valueOf("¥" + AbMathUtil.roundToString(skuEntity.getPrice(), 2) + "+" + skuEntity.getIntegral() + "积分"));
                    } else {

                        tvPrice.setText(String.valueOf("¥" + AbMathUtil.roundToString(skuEntity.getPrice(), 2)));
                    }

                    if (store_num == 0) {

                        btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_line));
                        btnSure.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
                        btnSure.setClickable(false);
                        btnSure.setText("确定");

                    } else {
                        // 判断服务项目的用户是否使用积分
                        if (entity.isIntegralServing()) {

                            // Reads the current text in the quantity field, so the points check
                            // follows any count already set by plus or minus.
                            int money = skuEntity.getIntegral() * Integer.valueOf(etGoodNum.getText().toString());
                            if (money > entity.getUserIntegral()) {

                                btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_line));
                                btnSure.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
                                btnSure.setClickable(false);
                                btnSure.setText("积分不足");
                            } else {
                                btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_blue));
                                btnSure.setTextColor(context.getResources().getColor(R.color.white));
                                btnSure.setClickable(true);
                                btnSure.setText("确定");
                            }

                        } else {

                            btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_blue));
                            btnSure.setTextColor(context.getResources().getColor(R.color.white));
                            btnSure.setClickable(true);
                            btnSure.setText("确定");
                        }
                    }
                }
                return false;
            });

            // 子标签设置
            tagFlowLayout.setAdapter(new TagAdapter<String>(nameEntity.getValues()) {
                @Override
                public View getView(FlowLayout parent, int position, String value) {
                    // Every tag view built here is appended to this row's tempbtnList, which
                    // skuViewList keeps so setBtnAttr can restyle the whole row.
                    final TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.server_detail_sku_item, tagFlowLayout, false);
                    tempbtnList.add(textView);
                    textView.setTag(R.id.id_level, parent.getTag(R.id.id_level));
                    textView.setTag(R.id.id_position, position);
                    // Every tag starts marked clickable, so setBtnAttr gives each of them the
                    // normal style when it resets the row.
                    textView.setTag(R.id.id_clickable, true);
                    textView.setText(value);

                    // 判断是否有之前选中的
                    if (skusEntity != null && value.equals(selectedstr.get((int) tagFlowLayout.getTag(R.id.id_level))))
                        {
                            // A tag is pre-highlighted only when an earlier SKU exists and the
                            // tag's value equals that row's slot from the split name.
                            textView.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_shape));
                            textView.setTextColor(context.getResources().getColor(R.color.ali_txt_blue));
                        }
                    return textView;
                }
            });

            // Added in row order, so the index in skuViewList matches the level stored on the
            // tags.
            skuViewList.add(new SkuDialogViewAnalysis(tvType, tagFlowLayout, tempbtnList));
            layout.addView(item);
        }
        return mView;
    }

    /**
     * 设置tab样式情况
     *
     * @param rank 规格所在的行
     * @param btn  选中的标签
     */
    private void setBtnAttr(int rank, TextView btn) {

        // 设置选中样式
        List<TextView> list = skuViewList.get(rank).btnList;
        // Every tag in the row is first reset according to its clickable tag, then only the
        // clicked one gets the blue style, so at most one tag per row looks selected.
        for (TextView b : list) {

            if ((boolean) b.getTag(R.id.id_clickable))
                {
                    b.setBackground(context.getResources().getDrawable(R.drawable.normal_stroke_shape));
                    b.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
                }
            else
                {
                    b.setBackground(context.getResources().getDrawable(R.drawable.unclick_stroke_shape));
                    b.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
                }
        }


        if (btn != null) {

            btn.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_shape));
            btn.setTextColor(context.getResources().getColor(R.color.ali_txt_blue));
        }
    }

    // 用;拼接成sku字符串
    private String getSKUStr(List<String> strList) {

        // An empty list gives "". Otherwise each value is followed by ";" and the last one is cut
        // off: ["Red", "L"] builds "Red;L;" and returns "Red;L".
        if (strList.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (String str : strList) {

            builder.append(str).append(";");
        }
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * Anchors the dialog to the bottom of the screen at full width and content height, on a white
     * background.
     */
    @Override
    public void setWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void setAlertDialog(Dialog alertDialog) {
        alertDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Taps that come closer together than LimitFastClick allows are ignored.
        if (LimitFastClick.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_sure:
                // Confirm checks run in this order: a full choice (multi-SKU only), non-zero
                // stock, then a quantity no higher than the stock. Only after all three does the
                // listener get the SKU and buy_num; the dialog is not dismissed here.
                if (entity.isMultiSku()) {
                    if (!isFullSelected())
                        return;
                }
                if (store_num == 0) {
                    AbToastUtil.showToast(context, "当前库存为0件！");
                    return;
                }
                if (buy_num > store_num) {
                    AbToastUtil.showToast(context, "超出数量范围！");
                    return;
                }
                if (entity.isMultiSku()) {
                    // The SKU is looked up again from the current slots rather than kept from the
                    // last tag click.
                    dialogConfirm.confirm(skuMap.get(getSKUStr(selectedstr)), buy_num);
                } else {
                    dialogConfirm.confirm(entity.getSkus().get(0), buy_num);
                }
                break;
            case R.id.iv_add:
                // For single-SKU items selectedstr is empty, so this check passes and the quantity
                // can change.
                if (!isFullSelected())
                    return;
                // Stops at the stock level: with stock 3 and buy_num 3, a toast is shown instead
                // of going to 4.
                if (buy_num >= store_num) {
                    AbToastUtil.showToast(context, "数量超出范围~！");
                    return;
                }
                buy_num++;
                etGoodNum.setText(Integer.toString(buy_num));
                // The button is re-evaluated because the points needed grow with the quantity.
                setBtnClick(skuMap.get(getSKUStr(selectedstr)));

                break;
            case R.id.iv_sub:
                if (!isFullSelected())
                    return;

                // The quantity never goes below 1.
                if (buy_num > 1) {
                    buy_num--;
                    etGoodNum.setText(Integer.toString(buy_num));

                    setBtnClick(skuMap.get(getSKUStr(selectedstr)));
                }
                break;
        }
    }

    /**
     * Returns true when no slot is empty, including when there are no slots at all, and shows a
     * toast at the first empty one.
     */
    public boolean isFullSelected() {

        for (String s : selectedstr) {
            if (TextUtils.isEmpty(s)) {
                AbToastUtil.showToast(context, "请选择完整规格~！");
                return false;
            }
        }

        return true;
    }

    /**
     * Re-evaluates confirm after a quantity change. Items without points are simply enabled. For
     * points items, a null SKU on a single-SKU item falls back to its only SKU, a SKU that is
     * still null keeps the current state, and otherwise the points needed are compared with the
     * user's.
     */
    public void setBtnClick(SDtlSkuEntity skuEntity) {
        if (!entity.isIntegralServing()) {

            btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_blue));
            btnSure.setTextColor(context.getResources().getColor(R.color.white));
            btnSure.setClickable(true);
            btnSure.setText("确定");
            return;
        }
        // 单规格时map为空，取唯一的sku
        if (skuEntity == null && !entity.isMultiSku()) {
            skuEntity = entity.getSkus().get(0);
        }
        // 没有对应规格时按钮已置灰，保持不变
        if (skuEntity == null) {
            return;
        }
        int money = skuEntity.getIntegral() * Integer.valueOf(etGoodNum.getText().toString());
        if (money > entity.getUserIntegral()) {
            btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_line));
            btnSure.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
            btnSure.setClickable(false);
            btnSure.setText("积分不足");
        } else {
            btnSure.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_blue));
            btnSure.setTextColor(context.getResources().getColor(R.color.white));
            btnSure.setClickable(true);
            btnSure.setText("确定");
        }
    }

    /**
     * Receives the chosen SKU and the quantity once confirm passes every check.
     */
    public interface DialogConfirm {

        void confirm(SDtlSkuEntity skuEntity, int num);
    }
}
