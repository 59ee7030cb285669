/*
 * Lists a class's evaluations with load-more paging. The adapter and a Retrofit service are built
 * in initView, the list is fetched again from page 1 in onResume, and later pages are fetched when
 * the user scrolls up. currentPage and totalPage are shared by the scroll handler and the reply
 * handler. Page 1 replaces the adapter's rows, and each later page is added after them.
 * Pull-to-refresh is turned off, and lazyLoad does nothing.
 */
package brasaro.brasaro.clazz.fragment.class_evaluate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.adapter.ClassEvaluateAdapter;
import brasaro.brasaro.entity.CourseCommentsEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.test.base.BaseLazyFragment;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班级评价: the evaluations of a class ("classId" argument), newest first, paged. Page 1 is loaded
 * again on every resume, so an evaluation just written in EvaluateActivity shows on return.
 */
public class ClassEvaluateFragment extends BaseLazyFragment {

    /**
     * A Retrofit proxy of the private interface below, created once in initView.
     */
    private EvaluateInterface evaluateInterface;
    private EasyRefreshLayout easylayout;
    private View llCourseNone;
    private ClassEvaluateAdapter adapter;
    private int classId;
    /**
     * The page asked for, or last asked for; it is reset to 1 on each resume.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first good reply, so a load-more before that only stops the spinner.
     */
    private int totalPage;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_evaluate;
    }

    @Override
    protected void initView() {
        evaluateInterface = RetrofitManager.getInstace().create(EvaluateInterface.class);
        classId = getArguments().getInt("classId");
        llCourseNone = rootView.findViewById(R.id.ll_course_none);
        RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassEvaluateAdapter(R.layout.item_class_evaluate, new ArrayList<CourseCommentsEntity.EntityBean.CommentListBean>());
        rvContent.setAdapter(adapter);
        easylayout = rootView.findViewById(R.id.easylayout);
        // Pulling down is off; fresh data comes from onResume instead.
        easylayout.setEnablePullToRefresh(false);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and currentPage 2, page 3 is fetched; at 3 of 3
                // the spinner just stops.
                if (currentPage < totalPage) {
                    currentPage++;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // initView has already made evaluateInterface and the adapter, so this first fetch (and
        // each later one) can use them.
        currentPage = 1;
        getNetData();
    }

    private void getNetData() {
        // The class id is sent as otherId, with a fixed page size of 10 and type 11. The work runs
        // on the IO thread, and the reply comes back on the main thread for the views.
        evaluateInterface.getEvaluates(classId, currentPage, 10, 11)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseCommentsEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The load-more spinner is stopped on failure too, so it never stays
                        // stuck.
                        easylayout.loadMoreComplete();
                        // Only a load-more asks for a page above 1; it is asked for again next time.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        Log.e("TAG", "onError: 班级评价 " + e.toString());
                    }

                    @Override
                    public void onNext(CourseCommentsEntity entity) {
                        easylayout.loadMoreComplete();
                        // An unsuccessful reply leaves the rows, the paging values and the empty
                        // view as they were.
                        if (!entity.isSuccess()) {
                            return;
                        }
                        CourseCommentsEntity.EntityBean.PageBean page = entity.getEntity().getPage();
                        totalPage = page.getTotalPageSize();
                        // Turns load-more off on the last page, so the scroll handler is not
                        // called again.
                        easylayout.setLoadMoreModel(page.isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
                        List<CourseCommentsEntity.EntityBean.CommentListBean> list = entity.getEntity().getCommentList();
                        // Replacing on page 1 keeps a resume from repeating rows that are already
                        // shown.
                        if (currentPage == 1) {
                            adapter.replaceData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // The empty view uses the adapter's count after the merge, so it shows
                        // only when no rows exist at all.
                        llCourseNone.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Kept private to this fragment; each parameter is sent as a query string value.
     */
    private interface EvaluateInterface {
        @GET("/webapp/queryCircleComment")
        Observable<CourseCommentsEntity> getEvaluates(
                @Query("otherId") int otherId,
                @Query("currentPage") int currentPage,
                @Query("pageSize") int pageSize,
                @Query("type") int type
        );
    }
}
