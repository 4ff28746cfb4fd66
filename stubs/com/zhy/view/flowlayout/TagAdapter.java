// Stand-in for hongyang's FlowLayout TagAdapter: makes one tag view per item and holds the preselected positions.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> preselected = new HashSet<>();
    Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Preselects these positions; the TagFlowLayout showing this adapter rebuilds its tags. */
    public void setSelectedList(int... poses) {
        preselected.clear();
        for (int p : poses) preselected.add(p);
        if (onChanged != null) onChanged.run();
    }

    View view(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }
}
