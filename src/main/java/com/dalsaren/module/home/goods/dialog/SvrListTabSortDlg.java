package com.dalsaren.module.home.goods.dialog;

import android.content.Context;

import com.dalsaren.global.AppData;
import com.dalsaren.module.base.dialog.TabDlg;

/**
 * 服务列表排序: a TabDlg over AppData.SERVER_SORT_STR_LIST. The listener gets the picked index,
 * which is also the sort parameter of the list request.
 */
public class SvrListTabSortDlg extends TabDlg {

    /**
     * sort is the index checked when the dialog opens.
     */
    public void create(Context context, int sort) {
        create(context, AppData.SERVER_SORT_STR_LIST, AppData.SERVER_SORT_STR_LIST.size());
        setCur(sort);
    }
}
