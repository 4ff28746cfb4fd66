// Stand-in for ConsecutiveScroller's ConsecutiveScrollerLayout: its children scroll as one column, sticky ones pinned at the top.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

import androidx.core.widget.NestedScrollView;

import com.lormetor.kostar.R;

/**
 * A child with layout_height match_parent fills the view below the sticky children (so a pager of lists can take the
 * whole screen once the header has scrolled away); children with app:layout_isSticky="true" stay at the top,
 * stickyOffset pixels down. Scrolling a nested list up first scrolls this layout to its end.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {
    private final LinearLayout column;
    private final Set<View> sticky = new HashSet<>();
    private final Set<View> fill = new HashSet<>();
    private int stickyOffset;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Children go into one inner vertical LinearLayout, so getChildCount and getChildAt on
        // this view see only that column, unlike the library's layout, a ViewGroup that holds its
        // children directly.
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStickyOffset(int offset) {
        stickyOffset = offset;
        pinSticky();
    }

    @Override
    public void addView(View child) {
        addView(child, -1, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof ItemParams && ((ItemParams) params).sticky) {
            sticky.add(child);
            child.setTranslationZ(1f);
        }
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) fill.add(child);
        column.addView(child, index, params);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ItemParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) return;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (View c : sticky) height -= c.getMeasuredHeight();
        boolean changed = false;
        for (View c : fill) {
            if (c.getLayoutParams().height != height) {
                c.getLayoutParams().height = height;
                changed = true;
            }
        }
        if (changed) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        pinSticky();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pinSticky();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        int left = dy - consumed[1];
        if (left > 0 && canScrollVertically(1)) {
            int before = getScrollY();
            scrollBy(0, left);
            consumed[1] += getScrollY() - before;
        }
    }

    private void pinSticky() {
        for (View c : sticky) c.setTranslationY(Math.max(0, getScrollY() + stickyOffset - c.getTop()));
    }

    /** Reads app:layout_isSticky from a child's XML. */
    static class ItemParams extends LayoutParams {
        final boolean sticky;

        ItemParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout_Layout);
            sticky = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_Layout_layout_isSticky, false);
            a.recycle();
        }
    }
}
