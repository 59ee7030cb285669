/*
 * Shows the home screen: a banner carousel, an unread-message badge and three course grids inside
 * a pull-to-refresh layout. initData registers for EventBus, shows a progress dialog, warns about
 * the network state and sends four presenter requests. It does the same again on each refresh.
 * Banner JSON is checked with org.json and then mapped with Gson. The three course responses share
 * one callback, which picks a grid by type. Taps on banners or grid items open course details. The
 * lifecycle methods start and stop autoplay, unregister from EventBus and unbind the views.
 */
package brasaro.brasaro.fragment.main.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.search.SearchActivity;
import brasaro.brasaro.adapter.HomeGoodAdapter;
import brasaro.brasaro.entity.BannerEntity;
import brasaro.brasaro.entity.HomeCourseEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.GlideUtils.GlidManageUtils;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.NoScrollGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends MVPBaseFragment<HomeContract.View,HomePresenter> implements HomeContract.View,OnBannerListener, AdapterView.OnItemClickListener
{
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gv_home_free)
    NoScrollGridView gvHomeFree;
    @BindView(R.id.gv_home_good)
    NoScrollGridView gvHomeGood;
    @BindView(R.id.gv_home_hot)
    NoScrollGridView gvHomeHot;
    Unbinder unbinder;
    @BindView(R.id.iv_main_srarch)
    ImageView ivMainSrarch;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rl_srarch)
    RelativeLayout rlSrarch;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private ProgressDialog progressDialog;
    /**
     * Banner entries in the order their image URLs were added to images, so OnBannerClick can
     * index this list by carousel position.
     */
    private List<BannerEntity.EntityBean.WebsiteImagesListBean> bannerEntity;
    /**
     * Image URLs handed to the banner. The list is created once in initData, then cleared and
     * refilled on every banner response.
     */
    private List<String> images;
    private List<BannerEntity.EntityBean.SubjectRecommendListBean> SubjectEntity;
    /**
     * Each of these three lists backs one grid's adapter. onItemClick reads course ids from them
     * by position.
     */
    private List<HomeCourseEntity.EntityBean> freeEntity;
    private List<HomeCourseEntity.EntityBean> goodEntity;
    private List<HomeCourseEntity.EntityBean> hotEntity;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @Override
    public void initData() {
        // Frist must come before homeNetData, because the requests use what it sets up in the
        // presenter.
        mPresenter.Frist();
        // Registered here and unregistered in onDestroyView. Registering twice without an
        // unregister in between would make EventBus throw.
        EventBus.getDefault().register(this);
        DisplayView();
        progressDialog = new ProgressDialog(getActivity());
        // Shown here and closed by the first onError or onFreeResponse. onBannerResponse never
        // closes it.
        Utils.showProgressDialog(progressDialog);

        easylayout.setLoadMoreModel(LoadModel.NONE);

        // Per the existing comments, -1 means no network and 0 means mobile data. Either way only
        // a toast appears, and homeNetData still runs.
        int wifi = NetUtil.getNetWorkState(getContext());
        // Must exist before homeNetData, because onBannerResponse clears and fills it.
        images = new ArrayList<>();
        if (wifi == -1) {//没有网络
            Utils.setToast(getContext(), "当前没有网络");
        } else if (wifi == 0) {//移动网络
            Utils.setToast(getContext(), "您在移动网络下加载数据");
        }

        homeNetData();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                homeNetData();
            }
        });

    }

    private void homeNetData() {

        // The four requests are sent back to back, and each answers through its own callback.
        // onFreeResponse uses its type argument to tell the three course lists apart.
        mPresenter.homeBanner();
        mPresenter.homeFree();

        mPresenter.homeGood();

        mPresenter.homeHot();

    }

    @OnClick({R.id.rl_srarch})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_srarch:
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search", "course");
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread. A "MyTitleNum" event hides the unread badge, and other event types
     * are ignored.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventWif(MessageEvent messageEvent) {
        if (TextUtils.equals(messageEvent.type, "MyTitleNum")) {
            tvPrompt.setVisibility(View.GONE);
        }
    }


    private void DisplayView() {
        rlSrarch.setVisibility(View.VISIBLE);

        gvHomeFree.setOnItemClickListener(this);
        gvHomeGood.setOnItemClickListener(this);
        gvHomeHot.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.homefagment;
    }

    @Override
    public void onError(String error) {
        // The first error among the four requests stops the refresh spinner and closes the dialog.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onBannerResponse(String s) {
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        JSONObject jsonObject;
        try {
            // Missing keys or malformed JSON raise JSONException. The catch block only logs it, so
            // no toast is shown and the spinner has already stopped.
            jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            JSONObject entity = jsonObject.getJSONObject("entity");
            if (entity != null && success) {
                BannerEntity bannerEntity = new Gson().fromJson(s, BannerEntity.class);
                this.bannerEntity = bannerEntity.getEntity().getWebsiteImagesList();
                SubjectEntity = bannerEntity.getEntity().getSubjectRecommendList();
                int unReadNum = bannerEntity.getEntity().getUnReadNum();
                // A count above zero shows the number on the badge, e.g. 3 shows "3". Zero or less
                // hides it.
                if (unReadNum > 0) {
                    tvPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(String.valueOf(unReadNum));
                } else {
                    tvPrompt.setVisibility(View.GONE);
                }

                images.clear();
                if (this.bannerEntity != null && this.bannerEntity.size() > 0) {
                    for (int i = 0; i < this.bannerEntity.size(); i++) {
                        // Each relative image path gets Constants.MAIN_URL prefixed. An empty or
                        // null list leaves images empty.
                        images.add(Constants.MAIN_URL + this.bannerEntity.get(i).getImagesUrl());
                    }
                }
                // The carousel is reconfigured and restarted on every successful banner response,
                // including refreshes.
                setBanner();
            } else {
                Utils.setToast(message);

            }
        } catch (JSONException e) {
            Log.e("TAG", "HomeFragment加载banner图联网失败：" + e.getLocalizedMessage());
            e.printStackTrace();

        }
    }

    @Override
    public void onFreeResponse(HomeCourseEntity homeCourseEntity, int dataType) {
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }

        // Only the grid matching dataType is replaced. A failed response toasts the server message
        // and leaves the grids unchanged.
        if (homeCourseEntity.isSuccess()) {
            if (dataType == HomePresenter.FREE_COURSE) {
                freeEntity = homeCourseEntity.getEntity();
                HomeGoodAdapter adapter = new HomeGoodAdapter(getContext(), freeEntity, "home");//每日必听
                gvHomeFree.setAdapter(adapter);
            }
            if (dataType == HomePresenter.NEW_COURSE) {
                goodEntity = homeCourseEntity.getEntity();
                HomeGoodAdapter adapter = new HomeGoodAdapter(getContext(), goodEntity, "home");//我爱记
                gvHomeGood.setAdapter(adapter);
            }
            if (dataType == HomePresenter.TOP_COURSE) {
                hotEntity = homeCourseEntity.getEntity();
                HomeGoodAdapter adapterHot = new HomeGoodAdapter(getContext(), hotEntity, "home");
                gvHomeHot.setAdapter(adapterHot);
            }

        } else {
            Utils.setToast(homeCourseEntity.getMessage());
        }
        // Runs for every course response, success or not, so whichever of the three arrives first
        // closes the dialog.
        Utils.exitProgressDialog(progressDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's @BindView fields to the view from super.onCreateView and keeps the
        // Unbinder that onDestroyView releases.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void setBanner() {
//设置banner样式
        banner.setBannerStyle(1);
//设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast to String holds because images contains only the URL strings built in
                // onBannerResponse.
                GlidManageUtils.GlidUtils(context, (String) path, imageView, R.drawable.banner, R.drawable.banner, DiskCacheStrategy.ALL);
            }
        });
//设置图片集合
        banner.setImages(images);
//设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
//设置轮播时间
        banner.isAutoPlay(true);
        // 3000 ms between automatic slides.
        banner.setDelayTime(3000);
//设置indicator位置
        banner.setIndicatorGravity(6);


        banner.setOnBannerListener(this);

//banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    //banner点击事件
    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(this.getContext(), CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Sends the banner's link address under "key_free", the same key the grid taps use for
        // course ids.
        bundle.putString("key_free", bannerEntity.get(position).getLinkAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.gv_home_free:
                // Only a positive course id opens details. The id is converted to a string, e.g.
                // 12 becomes "12".
                if (freeEntity.get(position).getCourseId() > 0) {
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(freeEntity.get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_home_good:
                if (goodEntity.get(position).getCourseId() > 0) {
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(goodEntity.get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_home_hot:
                if (hotEntity.get(position).getCourseId() > 0) {
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(hotEntity.get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started. onStop pauses it, and this restarts
        // it.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initData. unbind then releases the views bound in
        // onCreateView.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
