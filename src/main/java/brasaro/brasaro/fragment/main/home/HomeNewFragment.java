/*
 * Builds the home screen as a tab strip over a ViewPager of course-list fragments, with a search
 * bar that opens SearchActivity. initView inflates the layout and binds the annotated fields, and
 * initData relies on those fields to build the tabs. A recommend page and a recorded "COURSE" page
 * are always present, while "LIVE" and "PACKAGE" pages are added only when their Constants
 * switches equal Constants.ON. Each tab gets a custom view whose text colour, weight and indicator
 * are restyled by a selection listener.
 */
package brasaro.brasaro.fragment.main.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.search.SearchActivity;
import brasaro.brasaro.adapter.FragmentViewPageAdapder;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.fragment.main.home.free.FreeFragment;
import brasaro.brasaro.fragment.main.home.recommend.RecommendFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

public class HomeNewFragment extends BaseFragment {

    @BindView(R.id.tl_home)
    TabLayout tlHome;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.rl_srarch)
    RelativeLayout rlSrarch;
    /**
     * Tab titles, kept index-aligned with the fragment list built in initData; both lists must
     * grow together so title i labels page i.
     */
    private List<String> tabList;
    private Unbinder unbinder;
    /**
     * Holds the binding made in onCreateView, separate from the one made in initView.
     */
    Unbinder unbinder1;




    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_home_new, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData() {
        super.initData();
        tabList = new ArrayList<>();
        tabList.add("精品推荐");
        tabList.add("免费录播");
        rlSrarch.setVisibility(View.VISIBLE);

        // Page order here defines tab order, since the adapter pairs fragmentList and tabList by
        // position.
        List<Fragment> fragmentList = new ArrayList<>();

        // All four fragments are created up front, but the live and package ones reach the pager
        // only if their switch is on; with both switches off the pager has two pages, and with
        // both on it has four.
        RecommendFragment fragmentOne=new RecommendFragment();
        FreeFragment freeClassFragment=new FreeFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type","COURSE");
        freeClassFragment.setArguments(bundle);
        FreeFragment freeFragment=new FreeFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("type","LIVE");
        freeFragment.setArguments(bundle1);
        FreeFragment comboFragment=new FreeFragment();
        Bundle bundle3=new Bundle();
        bundle3.putString("type","PACKAGE");
        comboFragment.setArguments(bundle3);
        fragmentList.add(fragmentOne);
        fragmentList.add(freeClassFragment);
        // TextUtils.equals is null-safe, so an unset switch value simply counts as off.
        if (TextUtils.equals(Constants.CLASS_LIVE_SWITCH,Constants.ON)){
            tabList.add("免费直播");
            fragmentList.add(freeFragment);
        }
        if (TextUtils.equals(Constants.PACKEG_SWITTCH,Constants.ON)){
            tabList.add("套餐课程");
            fragmentList.add(comboFragment);
        }
        // A limit of 3 keeps up to three pages on each side of the current one alive, so with at
        // most four pages none of them is destroyed while swiping.
        vpHome.setOffscreenPageLimit(3); //设置缓存的页面数量
        FragmentViewPageAdapder fragmentViewPageAdapder = new FragmentViewPageAdapder(getChildFragmentManager(), fragmentList, tabList);
        vpHome.setAdapter(fragmentViewPageAdapder);
        // setupWithViewPager creates one tab per adapter page, so initTabLayout has to run after
        // it to find those tabs and replace their views.
        tlHome.setupWithViewPager(vpHome);
        initTabLayout();
        Utils.setIndicatorWidth(tlHome, 30);
        // getCustomView is non-null here only because initTabLayout has already given every tab
        // the tab_home layout; the styling mirrors what initTabLayout applies to the first tab.
        tlHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvName = (TextView) view.findViewById(R.id.tv_tab_name);
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_c6));
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                View tabIndicator = view.findViewById(R.id.indicator);
                tabIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvName =(TextView) view.findViewById(R.id.tv_tab_name);


                tvName.setTextColor(mContext.getResources().getColor(R.color.color_33));
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                View tabIndicator = view.findViewById(R.id.indicator);
                tabIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The "search" extra is set to "course" before SearchActivity is started from the
        // fragment's context.
        rlSrarch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent=new Intent(getContext(), SearchActivity.class);
                intent.putExtra("search","course");
                mContext.startActivity(intent);
            }
        });

    }
    /**
     * Gives each tab the tab_home layout and its title, and styles only tab 0 as selected,
     * matching the pager's initial page; the other tabs keep the layout's default look until the
     * listener restyles them.
     */
    private void initTabLayout() {
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tlHome.getTabAt(i);
            // getTabAt returns null for an index with no tab, so a title without a matching tab is
            // skipped rather than crashing.
            if (tab == null) continue; //初始化自定义布局
            tab.setCustomView(R.layout.tab_home);
            View view = tab.getCustomView();
            TextView tvName = (TextView) view.findViewById(R.id.tv_tab_name);
            if (i == 0) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_c6));
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                View tabIndicator = view.findViewById(R.id.indicator);
                tabIndicator.setVisibility(View.VISIBLE);
            }
            tvName.setText(tabList.get(i));

        }
    }



    @Override
    public void addOnClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields bound in initView once the fragment's view is gone.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and the fields are bound again against it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }
}
