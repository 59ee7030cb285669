// Stand-in for the flowlayout library's TagFlowLayout: a FlowLayout of tags from a TagAdapter, selected by tapping,
// at most maxSelectCount at once (one unless set).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * The selection is not kept when the view's instance state is saved and restored, unlike the
 * library's TagFlowLayout, which saves the chosen positions.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mAdapter;
    /**
     * This stub starts at one and ignores layout attributes, whereas the library's TagFlowLayout
     * reads max_select from XML and defaults to -1, meaning no limit.
     */
    private int mMaxSelect = 1;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    public void setMaxSelectCount(int count) {
        mMaxSelect = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        mSelected.clear();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            MarginLayoutParams params;
            if (tagParams instanceof MarginLayoutParams) {
                params = new MarginLayoutParams((MarginLayoutParams) tagParams);
            } else {
                params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
            }
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagView.addView(tag);
            addView(tagView, params);
            if (mAdapter.preset.contains(i)) {
                mSelected.add(i);
                tagView.setChecked(true);
                mAdapter.onSelected(i, tag);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(tagView, position);
                }
            });
        }
    }

    private void onTagTapped(TagView tagView, int position) {
        View tag = tagView.getChildAt(0);
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag, position, this);
        }
        if (mSelected.contains(position)) {
            setTagSelected(position, false);
        } else if (mMaxSelect == 1 && mSelected.size() == 1) {
            setTagSelected(mSelected.iterator().next(), false);
            setTagSelected(position, true);
        } else if (mMaxSelect > 0 && mSelected.size() >= mMaxSelect) {
            return;
        } else {
            setTagSelected(position, true);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
    }

    private void setTagSelected(int position, boolean selected) {
        TagView tagView = (TagView) getChildAt(position);
        tagView.setChecked(selected);
        if (selected) {
            mSelected.add(position);
            mAdapter.onSelected(position, tagView.getChildAt(0));
        } else {
            mSelected.remove(position);
            mAdapter.unSelected(position, tagView.getChildAt(0));
        }
    }

    /** Holds one tag; its checked state reaches tag views that duplicate their parent's state. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
