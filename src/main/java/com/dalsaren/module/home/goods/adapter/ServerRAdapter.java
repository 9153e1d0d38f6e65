/*
 * Right-hand list of the service screen that mixes section titles and entries in one RecyclerView.
 * The constructor installs a MultiTypeDelegate that takes each item's view type from get_type and
 * registers a layout for types 1 and 2. convert then styles the row according to that type.
 */
package com.dalsaren.module.home.goods.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

/***
 *首页-服务 - 右侧
 */
public class ServerRAdapter extends BaseQuickAdapter<ServerCategoryEntity, BaseViewHolder> {

    private Context context;

    public ServerRAdapter(Context cnt, List<ServerCategoryEntity> list) {
        super(list);
        this.context = cnt;
        setMultiTypeDelegate(new MultiTypeDelegate<ServerCategoryEntity>() {
            @Override
            protected int getItemType(ServerCategoryEntity lib) {
                //根据你的实体类来判断布局类型
                return lib.get_type();
            }
        });

        // Type 1 is a section title and type 2 an entry; no layout is registered for any other
        // value.
        getMultiTypeDelegate().registerItemType(1, R.layout.home_server_right_title_layout)
                              .registerItemType(2, R.layout.home_server_right_cont_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerCategoryEntity serviceEntity) {

        if (serviceEntity == null) {
            return;
        }

        switch (helper.getItemViewType()) {
            case 1:
                RelativeLayout layout = helper.getView(R.id.home_server_r_title_layout);
                View view = helper.getView(R.id.home_server_r_title_view);

                // The separator above a title is hidden only at adapter position 0, so the first
                // title has none.
                if (helper.getAdapterPosition() != 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

                TextView title_theme_tv = helper.getView(R.id.home_server_r_title_tv);
                // setTextSize(float) works in sp: 18 for titles here, 14 for entries below.
                title_theme_tv.setTextSize(18);
                title_theme_tv.setText(serviceEntity.getName());
                break;
            case 2:

                TextView title_server_tv = helper.getView(R.id.home_server_right_cont_tv);
                title_server_tv.setTextSize(14);
                // Entries are kept to one left-aligned line whatever the length of their name.
                title_server_tv.setSingleLine();
                title_server_tv.setGravity(Gravity.LEFT);
                title_server_tv.setText(serviceEntity.getName());

                break;

            default:
                break;
        }
    }
}
