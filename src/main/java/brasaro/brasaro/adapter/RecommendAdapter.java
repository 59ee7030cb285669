/*
 * Builds the home recommendation screen as a RecyclerView with at most one row per section, in the
 * fixed order banner, courses, classes, live, exams. The constructor decides which sections
 * appear, using non-empty lists and, for three of them, switch constants. The resulting types list
 * gives both the item count and each position's view type. Every non-banner row holds a nested
 * RecyclerView with its own adapter and a more link, and taps start detail activities with ids
 * passed as intent extras.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.clazz.activity.classlist.ClassListActivity;
import brasaro.brasaro.entity.MyRecommendEntity;
import brasaro.brasaro.entity.bean.CourseBean;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

public class RecommendAdapter extends RecyclerView.Adapter {
    /**
     * View type ids; these are also the only values ever stored in types.
     */
    private static final int TYPE_BANNER = 0; // banner
    private static final int TYPE_COURSE = 1; // 课程
    private static final int TYPE_CLASS = 2; // 班级群
    private static final int TYPE_LIVE = 3; // 直播
    private static final int TYPE_TEST = 4; // 考试
    /**
     * One entry per visible section, in display order, so position i shows section types.get(i).
     */
    private List<Integer> types = new ArrayList<>();
    private Context mContext;
    /**
     * Reused by every banner bind: it is cleared and then refilled with full image URLs.
     */
    private List<String> images = new ArrayList<>(); // banner图片路径
    private final List<MyRecommendEntity.WebsiteImagesListBean> websiteImagesList;
    private final List<CourseBean> recommendCourse;
    private final List<MyRecommendEntity.RecommendClassBean> recommendClass;
    private final List<CourseBean> recommendLive;
    private final List<MyRecommendEntity.RecommendExamBean> recommendExam;
    private final MyRecommendEntity.WebsiteNameBean websiteName;

    /**
     * Reads every section once. Example: with banners, courses and exams present, no classes, and
     * EXAM_SWITCH equal to ON, types becomes [0, 1, 4]. That gives three rows, with exams at
     * position 2.
     */
    public RecommendAdapter(Context context, MyRecommendEntity recommendEntity) {
        this.mContext = context;
        websiteName = recommendEntity.getWebsiteName();
        websiteImagesList = recommendEntity.getWebsiteImagesList(); // 轮播图
        recommendCourse = recommendEntity.getRecommendCourse(); // 推荐课程
        recommendClass = recommendEntity.getRecommendClass(); // 同步系列课程（班级）
        recommendLive = recommendEntity.getRecommendLive(); // 推荐直播
        recommendExam = recommendEntity.getRecommendExam(); // 推荐考试
        if (websiteImagesList != null && websiteImagesList.size() > 0) { // 轮播图
            types.add(TYPE_BANNER);
        }
        if (recommendCourse != null && recommendCourse.size() > 0) { // 推荐课程
            types.add(TYPE_COURSE);
        }
        // Class, live and exam sections also need their switch constant to equal Constants.ON. The
        // banner and course sections need only a non-empty list.
        if (recommendClass != null && recommendClass.size() > 0 && TextUtils.equals(Constants.CLASS_GROUP_SWITCH, Constants.ON)) { // 可现 同步系列课（班级）
            types.add(TYPE_CLASS);
        }
        if (recommendLive != null && recommendLive.size() > 0 && TextUtils.equals(Constants.CLASS_LIVE_SWITCH, Constants.ON)) { // 可现 推荐直播
            types.add(TYPE_LIVE);
        }
        if (recommendExam != null && recommendExam.size() > 0 && TextUtils.equals(Constants.EXAM_SWITCH, Constants.ON)) { // 可现 推荐考试
            types.add(TYPE_TEST);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All types except the banner share the course-row layout; sections differ only in how
        // onBindViewHolder fills them.
        if (viewType != TYPE_BANNER)
            return new MyCourseHolder(View.inflate(mContext, R.layout.item_recommend_course, null));
        else return new MyBannerHolder(View.inflate(mContext, R.layout.item_recommend_banner, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the stored section type, not on the raw position, because missing sections
        // shift later sections to lower positions.
        switch (getItemViewType(position)) {
            case TYPE_BANNER: // 轮播图
                final MyBannerHolder bannerHolder = (MyBannerHolder) holder;
                Log.e("TAG", "onBindViewHolder: bannerHolder  首页加载Banner图~");
                // Repeats the constructor's test; the banner type is only added when this list is
                // non-empty.
                if (websiteImagesList == null || websiteImagesList.size() <= 0)
                    break;
                images.clear();
                for (int i = 0; i < websiteImagesList.size(); i++) {
                    // Stored image paths are relative, so the server base URL is prefixed to each.
                    images.add(Constants.MAIN_URL + websiteImagesList.get(i).getImagesUrl());
                }
                bannerHolder.banner.setBannerStyle(1);
                bannerHolder.banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each banner image is drawn with 15-pixel rounded corners, requested at
                        // 300 by 300, and shows a placeholder until it arrives.
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).override(300, 300);
                        options.placeholder(R.drawable.placeholder);
                        Glide.with(context).load(path).apply(options).into(imageView);
                    }

                });
                bannerHolder.banner.setImages(images);
                bannerHolder.banner.setBannerAnimation(Transformer.Default);
                bannerHolder.banner.isAutoPlay(true);
                // Auto-play advances the banner every 3000 ms.
                bannerHolder.banner.setDelayTime(3000);
                bannerHolder.banner.setIndicatorGravity(6);
                // 通过反射取banner内部的viewPager，设置页面间距
                try {
                    // Reads the banner's private viewPager field by reflection to give its pages a
                    // 10-pixel margin. If the field is missing or cannot be read, the exception is
                    // printed and the banner runs without the margin.
                    Field mField = bannerHolder.banner.getClass().getDeclaredField("viewPager");
                    Log.e("TAG", "onBindViewHolder: viewPager=" + mField);
                    if (mField != null) {
                        mField.setAccessible(true);
                        BannerViewPager mViewPager = (BannerViewPager) mField.get(bannerHolder.banner);
                        mViewPager.setPageMargin(10);
                        // Access is switched back off once the single read and margin change are
                        // done.
                        mField.setAccessible(false);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Passes an off-screen page limit of three, then scales pages with the
                // ScaleInTransformer as they move.
                bannerHolder.banner.setOffscreenPageLimit(3);
                bannerHolder.banner.setPageTransformer(false, new ScaleInTransformer());
                bannerHolder.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Only COURSE, LIVE, PACKAGE and CLASS banners navigate; any other type is
                        // ignored. linkAddress is the course id, or the class id as a number.
                        String courseType = websiteImagesList.get(position).getCourseType();
                        // LIVE opens the same course detail screen as COURSE, differing only in
                        // key_zhibo, which is 1 instead of 0.
                        if (TextUtils.equals(courseType, "COURSE")
                                || TextUtils.equals(courseType, "LIVE")) { // 课程和直播
                            Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_free", websiteImagesList.get(position).getLinkAddress());
                            bundle.putInt("key_zhibo", TextUtils.equals(courseType, "LIVE") ? 1 : 0);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (TextUtils.equals(courseType, "PACKAGE")) { // 打包课程
                            Intent intent = new Intent(mContext, KpointDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_free", websiteImagesList.get(position).getLinkAddress());
                            bundle.putInt("key_zhibo", 0);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (TextUtils.equals(courseType, "CLASS")) { // 班级群
                            Intent intent = new Intent(mContext, ClassDetailActivity.class);
                            // The class id must parse as an int here. A non-numeric linkAddress
                            // makes this click throw NumberFormatException.
                            intent.putExtra("classId", Integer.parseInt(websiteImagesList.get(position).getLinkAddress()));
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Called after all the setters above, so the banner shows and auto-plays with the
                // images and options already set.
                bannerHolder.banner.start();
                break;
            case TYPE_COURSE: // 推荐课程
                final MyCourseHolder courseHolder = (MyCourseHolder) holder;
                // Each section takes its heading from a different field of the site-name settings.
                courseHolder.tvItemName.setText(websiteName.getWebsite_57());
                RecommendCourseAdapter courseAdapter = new RecommendCourseAdapter(R.layout.item_recommend_common, recommendCourse);
                // Courses are laid out as a two-column vertical grid.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
                courseHolder.rvItemRecommend.setLayoutManager(gridLayoutManager);
                courseHolder.rvItemRecommend.setAdapter(courseAdapter);
                // Only the section at the final position hides its divider line, so the list ends
                // without a separator.
                if (position == (getItemCount() - 1)) {
                    courseHolder.v.setVisibility(View.GONE);
                }
                courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position in this callback is the index within the nested course
                        // list, not the outer row position.
                        Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_free", String.valueOf(recommendCourse.get(position).getCourseId()));
                        bundle.putInt("key_zhibo", 0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                // Casts the context to MainActivity and asks it to jump to its COURSE fragment.
                // Any other context makes this tap throw ClassCastException.
                courseHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).jumpToFragment("COURSE");
                    }
                });
                break;
            case TYPE_CLASS: // 同步系列课程
                final MyCourseHolder classHolder = (MyCourseHolder) holder;
                classHolder.tvItemName.setText(websiteName.getWebsite_58());
                RecommendClassAdapter classAdapter = new RecommendClassAdapter(R.layout.item_recommend_class, recommendClass);
                // Classes scroll in a single horizontal row instead of a grid.
                LinearLayoutManager gridLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                classHolder.rvItemRecommend.setLayoutManager(gridLayoutManager1);
                classHolder.rvItemRecommend.setAdapter(classAdapter);
                if (position == (getItemCount() - 1)) {
                    classHolder.v.setVisibility(View.GONE);
                }
                classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) { // 班级群
                        Intent intent = new Intent(mContext, ClassDetailActivity.class);
                        // The class id is passed under "classId" as an int, as the CLASS banner
                        // passes it.
                        intent.putExtra("classId", recommendClass.get(position).getCourseId());
                        // The id comes from the nested item at the tapped index within
                        // recommendClass.
                        mContext.startActivity(intent);
                    }
                });
                classHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // More opens the full class list as a new activity, unlike the other
                        // sections, which switch MainActivity's fragment.
                        mContext.startActivity(new Intent(mContext, ClassListActivity.class)); // 班级课程列表
                    }
                });
                break;
            case TYPE_LIVE: // 推荐直播
                final MyCourseHolder liveHolder = (MyCourseHolder) holder;
                liveHolder.tvItemName.setText(websiteName.getWebsite_59());
                // Live items reuse the course item adapter and the same two-column grid.
                RecommendCourseAdapter liveAdapter = new RecommendCourseAdapter(R.layout.item_recommend_common, recommendLive);
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
                liveHolder.rvItemRecommend.setLayoutManager(gridLayoutManager2);
                liveHolder.rvItemRecommend.setAdapter(liveAdapter);
                if (position == (getItemCount() - 1)) {
                    liveHolder.v.setVisibility(View.GONE);
                }
                liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_free", String.valueOf(recommendLive.get(position).getCourseId()));
                        // key_zhibo is 1 here, whereas recommended-course taps send 0.
                        bundle.putInt("key_zhibo", 1);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                // Asks MainActivity to jump to its LIVE fragment, with the same cast as the course
                // section.
                liveHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).jumpToFragment("LIVE"); // 直播
                    }
                });
                break;
            case TYPE_TEST: // 推荐考试
                final MyCourseHolder testHolder = (MyCourseHolder) holder;
                testHolder.tvItemName.setText(websiteName.getWebsite_60());
                RecommendExamAdapter examAdapter = new RecommendExamAdapter(R.layout.item_recommend_exam, recommendExam);
                // Exams use a default vertical list, one item per line.
                LinearLayoutManager gridLayoutManager3 = new LinearLayoutManager(mContext);
                testHolder.rvItemRecommend.setLayoutManager(gridLayoutManager3);
                testHolder.rvItemRecommend.setAdapter(examAdapter);
                if (position == (getItemCount() - 1)) {
                    testHolder.v.setVisibility(View.GONE);
                }
                examAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A Constants.ID above zero counts as logged in. Otherwise a toast asks
                        // the user to log in and no screen opens.
                        if (Constants.ID > 0) {  // 登录
                            Intent intent = new Intent(mContext, TestDetailsActivity.class);
                            // The test screen receives the exam entry's id under memberPaperId.
                            intent.putExtra("memberPaperId", recommendExam.get(position).getId());
                            mContext.startActivity(intent);
                        } else {
                            Utils.setToast("请您登陆后再进行操作哦~");
                        }
                    }
                });
                // Asks MainActivity to jump to its TEST fragment.
                testHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).jumpToFragment("TEST"); // 考试
                    }
                });
                break;
            // types holds only the five type constants, so this branch is not reached.
            default: // 都不是不做任何处理
                break;
        }
    }


    @Override
    public int getItemCount() { // 显示长度
        // Count and view type both read types, so each position always has a matching section.
        return types.size();
    }

    @Override
    public int getItemViewType(int position) { // 获取实际Type
        return types.get(position);
    }

    /**
     * Holds the banner view of the banner row, looked up once when the holder is created.
     */
    static class MyBannerHolder extends RecyclerView.ViewHolder {
        Banner banner;

        MyBannerHolder(View view) {
            super(view);
            this.banner = (Banner) view.findViewById(R.id.banner);
        }
    }

    /**
     * Shared by the course, class, live and exam sections, which differ only in the adapter and
     * layout manager set on rvItemRecommend.
     */
    static class MyCourseHolder extends RecyclerView.ViewHolder {
        TextView tvItemName; // 小标题
        RecyclerView rvItemRecommend; // 内容
        TextView tvMore; // 更多
        View v; // 间隔线

        MyCourseHolder(View view) {
            super(view);
            v = view.findViewById(R.id.view_item);
            tvItemName = (TextView) view.findViewById(R.id.tv_item_name);
            tvMore = (TextView) view.findViewById(R.id.tv_item_more);
            rvItemRecommend = (RecyclerView) view.findViewById(R.id.rv_item_recommend);
        }
    }
}
