// Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's titles (spread or scrolling) with its indicator on top.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private static final int WRAP = LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter adapter;
    /** Titles share the width equally instead of keeping their own width and scrolling. */
    private boolean adjustMode;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scroller;
    private int selected;
    private float lastPosition;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        // The library only stores the flag for its next rebuild; this stub rebuilds the titles at
        // once.
        notifyDataSetChanged();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // The library ignores setting the same adapter again and rebuilds when the adapter reports
        // a change; this stub always rebuilds here and never hears from the adapter.
        notifyDataSetChanged();
    }

    /** Rebuilds the titles and the indicator from the adapter, keeping the selected index. */
    public void notifyDataSetChanged() {
        removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) return;
        Context c = getContext();
        LinearLayout row = new LinearLayout(c);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(c, i);
            row.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
            titles.add(title);
        }
        FrameLayout content = new FrameLayout(c);
        content.addView(row, new LayoutParams(MATCH, MATCH));
        indicator = adapter.getIndicator(c);
        if (indicator != null) content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        scroller = new HorizontalScrollView(c);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.setFillViewport(true);
        scroller.addView(content, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        addView(scroller, new LayoutParams(MATCH, MATCH));
        selected = Math.max(0, Math.min(selected, titles.size() - 1));
        onPageSelected(selected);
        onPageScrolled(selected, 0f);
    }

    /** The selected title gets onSelected, the others onDeselected; a scrolling row brings it to the middle. */
    public void onPageSelected(int index) {
        selected = index;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView t = (IPagerTitleView) titles.get(i);
            if (i == index) t.onSelected(i, titles.size());
            else t.onDeselected(i, titles.size());
        }
        if (!adjustMode && index >= 0 && index < titles.size()) {
            View t = titles.get(index);
            scroller.smoothScrollTo(t.getLeft() - (scroller.getWidth() - t.getWidth()) / 2, 0);
        }
    }

    /** The pager sits positionOffset of the way from title position to the next one. */
    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) indicator.onPageScrolled(titles, position, positionOffset);
        boolean leftToRight = position + positionOffset >= lastPosition;
        lastPosition = position + positionOffset;
        if (positionOffset > 0 && position >= 0 && position + 1 < titles.size()) {
            ((IPagerTitleView) titles.get(position)).onLeave(position, titles.size(), positionOffset, leftToRight);
            ((IPagerTitleView) titles.get(position + 1)).onEnter(position + 1, titles.size(), positionOffset, leftToRight);
        }
    }
}
