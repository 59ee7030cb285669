// Stand-in for the flowlayout library's TagAdapter: makes the tag views of a TagFlowLayout from a list and is told
// when a tag is selected or unselected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mDatas;
    /** Positions selected whenever the tags are (re)built. */
    final Set<Integer> preset = new HashSet<>();
    /** The layout showing this adapter. */
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called with the very view getView returned. */
    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Rebuilds every tag from the list as it is now; the selection goes back to the preset one. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void setSelectedList(int... poses) {
        preset.clear();
        for (int pos : poses) {
            preset.add(pos);
        }
        notifyDataChanged();
    }
}
