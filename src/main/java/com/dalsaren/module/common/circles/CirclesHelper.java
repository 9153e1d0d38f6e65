/*
 * Static lists and codes shared by the circles screens, and a converter from a circles list entry
 * to a post form. TYPE_LIST starts empty and is shared by all callers. REPORT_LIST is a fixed set
 * of report-reason labels. The REPORT_ constants tell a report's target apart: a user, a topic or
 * a reply.
 */
package com.dalsaren.module.common.circles;

import com.dalsaren.module.common.circles.bean.CirclesListEntity;
import com.dalsaren.module.common.circles.bean.CirclesPostForm;
import com.dalsaren.module.common.circles.bean.CirclesTypeEntity;

import java.util.ArrayList;
import java.util.Arrays;

public class CirclesHelper {
    public static ArrayList<CirclesTypeEntity> TYPE_LIST = new ArrayList<>();
    public static ArrayList<String> REPORT_LIST = new ArrayList<>(Arrays.asList("违反法律", "色情低俗", "广告骚扰",
            "政治敏感", "恐吓欺诈", "传播邪教", "侵犯版权"));

    public static final int REPORT_USER=1,REPORT_TOPIC=2,REPORT_REPLY=3;





    /**
     * Builds a new post form from the entry's title, content and image list, and puts the entry's
     * id in the form's topic id, so an existing entry can be edited and saved back as a post.
     */
    public static CirclesPostForm tranformCirclesPostForm(CirclesListEntity circlesListEntity) {
        CirclesPostForm postForm = new CirclesPostForm();
        postForm.setTitle(circlesListEntity.getTitle());
        postForm.setTopicId(circlesListEntity.getId());
        postForm.setContent(circlesListEntity.getContent());
        postForm.setImages(circlesListEntity.getImageList());
        return postForm;
    }
}
