/*
 * Shows an expert's category tags and HTML brief for ExpertDtlAct. Nothing is drawn until the
 * activity calls showInfo after a fetch. showInfo reads the activity's entity, so it must run
 * after setInfo has stored new data and after doActivityCreated has set expertDtlAct.
 */
package com.dalsaren.module.common.expert.activity.expertDtl;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

public class ExpertDtlInfoFrag extends BaseFragment {
    @BindView(R.id.expert_dtl_tag)
    TagContainerLayout evaluateTag;
    @BindView(R.id.expert_dtl_desc_tv)
    TextView descTv;

    private ExpertDtlAct expertDtlAct;

    @Override
    protected int getLayoutId() {
        return R.layout.expert_dtl_info_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void doActivityCreated() {
        // Only works when the host is ExpertDtlAct, whose entity showInfo reads.
        this.expertDtlAct = (ExpertDtlAct) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases RichText work held for the host activity once this fragment is destroyed.
        RichText.clear(activity);
    }

    public void showInfo() {
        // An empty category list hides the tag view instead of showing an empty box.
        if (expertDtlAct.entity.getExpertCategoryList().isEmpty()) {
            evaluateTag.setVisibility(View.GONE);
        } else {
            evaluateTag.setVisibility(View.VISIBLE);
            evaluateTag.setTags(expertDtlAct.entity.getExpertCategoryList());
        }

        // LinkMovementMethod lets links inside the rendered brief respond to taps.
        descTv.setMovementMethod(LinkMovementMethod.getInstance());
        RichText.fromHtml(expertDtlAct.entity.getExpertBrief()).autoFix(true).clickable(true).imageClick(new OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                // Tapping an image opens PhotoAct with that image's URL under "intent_content".
                Intent i = new Intent(activity, PhotoAct.class);
                i.putExtra("intent_content", imageUrls.get(position));
                activity.startActivity(i);
            }
        }).into(descTv);
    }
}
