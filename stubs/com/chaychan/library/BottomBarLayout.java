// Stand-in for chaychan's BottomBarLayout: a row of BottomBarItem tabs; a tap on another tab selects it and tells the listener.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBarLayout extends LinearLayout {
    private int current;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Item children become tabs in order; the first starts selected. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof BottomBarItem)) return;
        child.setSelected(indexOfChild(child) == current);
        child.setOnClickListener(v -> select(indexOfChild(v)));
    }

    private void select(int position) {
        if (position == current) return;
        int previous = current;
        current = position;
        getChildAt(previous).setSelected(false);
        getChildAt(position).setSelected(true);
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected((BottomBarItem) getChildAt(position), previous, position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
