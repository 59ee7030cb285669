/*
 * Shows a paged list of the user's coupons for one status taken from the fragment arguments, using
 * a RecyclerView inside a pull-to-refresh layout. initData prepares the presenter's service,
 * builds the adapter over couponList and requests page 1. A refresh goes back to page 1 and clears
 * the list, while load-more moves to the next page only while the current page is below the total.
 * The type field records which of these started the last request, so onResponse and onError know
 * which spinner to stop. onError also steps the page counter back after a failed load-more, and
 * each successful page is appended to the adapter.
 */
package brasaro.brasaro.fragment.coupons;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.adapter.CouponsAdapter;
import brasaro.brasaro.entity.MeCouPonsEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;

public class CouponsFragment extends MVPBaseFragment<CouponsContract.View,CouponsPresenter> implements CouponsContract.View {



    @BindView(R.id.iv_no_coupons)
    ImageView ivNoCoupons;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Coupon status filter read from the argument "status", defaulting to 0, and sent unchanged
     * with every request.
     */
    private int status;
    private CouponsAdapter couponsAdapter;
    private List<MeCouPonsEntity.EntityBean.CouponListBean> couponList;
    /**
     * The page number starts at 1 and is sent as currentPage; totalPager stays 0 until a
     * successful response, so load-more does nothing before then.
     */
    private int currentPage = 1;
    private int totalPager;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_REFRESH = 2;
    private final int TYPE_LOADMORE = 3;
    /**
     * Starts as TYPE_NORMAL, so the first response stops neither spinner; after a gesture it keeps
     * that gesture's value until the other gesture replaces it.
     */
    private int type = TYPE_NORMAL;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void initData() {
        // Must come first, because getNetData below uses the service the presenter creates here.
        mPresenter.Frist();
        status = getArguments().getInt("status", 0);
        couponList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The adapter is built over couponList itself, so clearing that list on refresh empties
        // the displayed rows.
        couponsAdapter = new CouponsAdapter(R.layout.item_record, couponList);
        rvContent.setAdapter(couponsAdapter);
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3, pages 2 and 3 are requested, and a load-more while
                // on page 3 sends nothing.
                if (currentPage < totalPager) {
                    type = TYPE_LOADMORE;
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                type = TYPE_REFRESH;
                currentPage = 1;
                // The list is cleared before the request because responses are appended, not
                // substituted.
                couponList.clear();
                couponsAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
    }

    private void getNetData() {
        mPresenter.getNetData(getContext(), currentPage, status);
    }

    @Override
    public void onError(String localizedMessage) {
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again.
            currentPage--;
        }
    }

    @Override
    public void onResponse(MeCouPonsEntity meCouPonsEntity) {
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (meCouPonsEntity.isSuccess()) {
            MeCouPonsEntity.EntityBean.PageBean pageBean = meCouPonsEntity.getEntity().getPage();
            totalPager = pageBean.getTotalPageSize();
            // When the server marks this as the last page, load-more is switched off; otherwise it
            // is switched back on.
            if (pageBean.isLast() == true) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // An empty page shows the no-coupons image; a page with items hides it and appends the
            // items below the existing rows.
            if (meCouPonsEntity.getEntity().getCouponList().size() > 0) {
                ivNoCoupons.setVisibility(View.GONE);
                couponsAdapter.addData(meCouPonsEntity.getEntity().getCouponList());
            } else {
                ivNoCoupons.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getContext(), meCouPonsEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
