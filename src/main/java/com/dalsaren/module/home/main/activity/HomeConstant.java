/*
 * Holds integer codes for the kinds of cards shown in lists, with annotations that let lint check
 * values passed as card modes.
 */
package com.dalsaren.module.home.main.activity;

import android.support.annotation.IntDef;

public class HomeConstant {

    @IntDef({viewType.typeBanner, viewType.typeGv, viewType.typeMarquee, viewType.typeGoods, viewType.typeStore, viewType.typePlus, viewType.typeTitle, viewType.typeSticky})
    public @interface cardMode {

    }

    public interface viewType {
        //轮播图
        int typeBanner = 1;
        //九宫格
        int typeGv = 2;
        //跑马灯
        int typeMarquee = 6;
        //商品
        int typeGoods = 4;
        //店铺
        int typeStore = 5;
        //加载更多
        int typePlus = 7;
        //标题
        int typeTitle = 3;
        /**
         * Not part of cardMode.
         */
        int typeFooter = 9;

        int typeSticky = 8;

        /**
         * Also outside cardMode.
         */
        int typeGvSecond = 10;
    }

    /**
     * Declared as an annotation but used only as a holder of constants; it places no limit on
     * values.
     */
    public @interface cardType {
        int goodsview_server = 1;//推荐类型的商品
        int storeview_server = 2;//推荐类型的店铺
        int evaluationview_server = 3;//推荐类型的评价
        int goodsview_store = 4;//店铺视图商品内容
        int storeview_store = 5; //店铺视图轮播图
        int evaluationview_store = 6;//店铺视图的留言墙
        int goodsview_order = 7;//订单综合
    }


}
