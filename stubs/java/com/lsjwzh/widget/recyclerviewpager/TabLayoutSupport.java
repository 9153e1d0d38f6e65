package com.lsjwzh.widget.recyclerviewpager;

/**
 * Stand-in for the TabLayoutSupport part of recyclerviewpager 1.0.8, which the served artifact
 * lacks: the page-title contract of an adapter whose pages can be linked to tabs.
 */
public class TabLayoutSupport {

    public interface ViewPagerTabLayoutAdapter {
        String getPageTitle(int position);
    }
}
