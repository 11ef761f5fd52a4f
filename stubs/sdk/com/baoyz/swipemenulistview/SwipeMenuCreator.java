// Stand-in for the SwipeMenuListView library (no registry serves it): builds a row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
