/*
 * Pages are fragments the caller has already created. The pager asks getItem only for positions it
 * has no fragment for yet, so replacing a list entry later does not change a page that is already
 * shown.
 */
package brasaro.brasaro.test.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import brasaro.brasaro.mvp.MVPBaseFragment;

/**
 * One page per fragment of the list, in list order.
 */
public class AnswerPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so the caller's later edits to the list change getCount.
     */
    private List<MVPBaseFragment> pagerList;

    public AnswerPagerAdapter(FragmentManager fm, List<MVPBaseFragment> pagerList) {
        super(fm);
        this.pagerList = pagerList;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerList.get(position);
    }

    @Override
    public int getCount() {
        return pagerList.size();
    }
}
