/*
 * Shows a final page that lists the paper's middle-list sections in a ListView through
 * EndPagerAdapter. initData reads the position and a serialized answer entity from the fragment
 * arguments, then builds the adapter. setUserVisibleHint refreshes the adapter with the same list
 * each time the page becomes visible.
 */
package brasaro.brasaro.test.fragment.paper.endpager;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.adapter.EndPagerAdapter;
import brasaro.brasaro.test.entity.AnswerEntity;

/**
 * 最后一个页面
 */

public class EndPagerFragment extends MVPBaseFragment<EndPagerContract.View, EndPagerPresenter> implements EndPagerContract.View {

    @BindView(R.id.lv_end_pager)
    ListView lv_end_pager;

    /**
     * Remains null when the arguments carry no answer entity, and the adapter is then built with
     * null.
     */
    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;
    private EndPagerAdapter adapter;

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        position = bundle.getInt("position", 0);
        AnswerEntity.EntityBean sertalizable = (AnswerEntity.EntityBean) bundle.getSerializable("answerentity");
        if (sertalizable != null) {
            paperMiddleList = sertalizable.getPaperMiddleList();
        }
        adapter = new EndPagerAdapter(getContext(), paperMiddleList);
        lv_end_pager.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The adapter check skips visibility calls that arrive before initData has built it.
        if (adapter != null && isVisibleToUser) {
            adapter.refreshData(paperMiddleList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_end_pager;
    }
}
