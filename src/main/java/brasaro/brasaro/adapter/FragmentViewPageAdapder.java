/*
 * Feeds a ViewPager from a fixed list of fragments and a matching list of tab titles, both passed
 * to the constructor.
 */
package brasaro.brasaro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentViewPageAdapder extends FragmentPagerAdapter {

    private List<Fragment> arrayViewPageFragment;

    /**
     * Titles by page position; when not null it needs an entry for every fragment position.
     */
    List<String> titleGathe;

    @Override
    public CharSequence getPageTitle(int position) {
        return titleGathe == null ? "" : titleGathe.get(position);
    }

    public FragmentViewPageAdapder(FragmentManager fm, List<Fragment> arrayViewPageFragment, List<String> titleGathe) {
        super(fm);
        this.arrayViewPageFragment = arrayViewPageFragment;
        this.titleGathe = titleGathe;
    }


    /**
     * FragmentPagerAdapter asks for a fragment only when its FragmentManager does not already hold
     * the page.
     */
    @Override
    public Fragment getItem(int position) {
        return arrayViewPageFragment.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives no pages, so getItem is never called.
        return arrayViewPageFragment == null ? 0 : arrayViewPageFragment.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
