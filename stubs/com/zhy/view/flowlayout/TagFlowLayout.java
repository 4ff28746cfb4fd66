// Stand-in for hongyang's FlowLayout TagFlowLayout: the adapter's tags in wrapping rows, selected by taps up to max_select.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.lormetor.kostar.R;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    /** XML max_select: most tags selected at once; -1 (default) for no limit. With 1 a tap moves the selection. */
    private final int maxSelect;
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.onChanged = this::rebuild;
        rebuild();
    }

    /** Tag views show selection through View.isSelected (state_selected). */
    private void rebuild() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.preselected);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.view(this, i);
            tag.setSelected(selected.contains(i));
            // The click listener is set on the adapter's own view, which replaces any listener
            // that view already had; the library instead wraps each tag in a TagView and listens
            // on that wrapper.
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
        }
    }

    private void toggle(int position) {
        if (!selected.remove(position)) {
            if (maxSelect == 1 && selected.size() == 1) selected.clear();
            else if (maxSelect >= 0 && selected.size() >= maxSelect) return;
            selected.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(selected.contains(i));
        if (onSelectListener != null) onSelectListener.onSelected(getSelectedList());
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
