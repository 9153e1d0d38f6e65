/*
 * Reports taps and long taps with each tag's index at the time it was added, and never calls
 * onTagCrossClick, which AndroidTagView calls when a tag's cross is tapped.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AndroidTagView (co.lujun.androidtagview), which no registry here serves: a
 * wrapping row of TagViews, one per tag text, that reports taps and long taps by position.
 * The wrapping itself is the FlowLayout stand-in's.
 */
public class TagContainerLayout extends FlowLayout {

    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> texts) {
        tags.clear();
        removeAllViews();
        for (String text : texts) {
            addTag(text);
        }
    }

    public void setTags(String... texts) {
        setTags(Arrays.asList(texts));
    }

    public void addTag(String text) {
        final int position = tags.size();
        tags.add(text);
        TagView tagView = new TagView(getContext());
        tagView.setText(text);
        tagView.setOnClickListener(v -> {
            if (onTagClickListener != null) onTagClickListener.onTagClick(position, text);
        });
        tagView.setOnLongClickListener(v -> {
            if (onTagClickListener != null) onTagClickListener.onTagLongClick(position, text);
            return true;
        });
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        addView(tagView, lp);
    }

    public List<String> getTags() {
        return tags;
    }

    public TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }
}
