package ezy.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BannerView (ezy.ui.view), which no registry here serves: a ViewPager whose pages the
 * factory makes from the data list, turning every few seconds when auto play is on. Without an
 * exact height it is half as tall as it is wide.
 */
public class BannerView<T> extends FrameLayout {
    private static final long INTERVAL = 5000;
    private final ViewPager pager;
    private List<T> dataList = new ArrayList<>();
    private ViewFactory<T> factory;
    private boolean isAuto = true;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % dataList.size());
            postDelayed(this, INTERVAL);
        }
    };

    public interface ViewFactory<T> {
        View create(T item, int position, ViewGroup container);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void setViewFactory(ViewFactory<T> factory) {
        this.factory = factory;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = factory.create(dataList.get(position), position, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        schedule();
    }

    private void schedule() {
        removeCallbacks(turn);
        if (isAuto && dataList.size() > 1) {
            postDelayed(turn, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
