/*
 * Lists orders for one state, taken from the fragment arguments, with pull-to-refresh and
 * load-more paging through EasyRefreshLayout. The type field records which gesture started a
 * request, so onResponse and onError can end the right indicator, roll back currentPage after a
 * failed load-more, and reset to TYPE_NORMAL. Row buttons send cancel or repay through the
 * presenter; a cancel removes the row, and a repay opens a purchase screen chosen by order type. A
 * "payzf" event reloads the list from page 1. The presenter's Frist is called before the first
 * request.
 */
package brasaro.brasaro.fragment.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.buynowtwo.AccountRechargeActivity;
import brasaro.brasaro.activity.buynowtwo.CourseBuyActivity;
import brasaro.brasaro.activity.buynowtwo.MemberBuyActivity;
import brasaro.brasaro.adapter.OrderAdapter;
import brasaro.brasaro.entity.AnewPayEntity;
import brasaro.brasaro.entity.BuyDataCourseAndClassEntity;
import brasaro.brasaro.entity.MyOrderEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends MVPBaseFragment<OrderContract.View, OrderPresenter> implements OrderContract.View, BaseQuickAdapter.OnItemChildClickListener {

    Unbinder unbinder;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.iv_no_order)
    ImageView iv_no_order;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private OrderAdapter orderAdapter;
    private List<MyOrderEntity.EntityBean.OrderListBean> orderList;
    private String state;
    /**
     * Set only from a successful response, so it stays 0 before then and load-more sends nothing,
     * because 1 < 0 is false.
     */
    private int totalPager;
    private int currentPage = 1;
    private final int TYPE_NORMAL = 0x01;
    private final int TYPE_REFRESH = 0x02;
    private final int TYPE_LOADMORE = 0x03;
    /**
     * Set before each request and reset to TYPE_NORMAL once any list response or error arrives.
     */
    private int type = TYPE_NORMAL;
    private ProgressDialog progressDialog;
    /**
     * The row object is kept rather than its position, so the removal targets the same order even
     * if the list shifts before the reply.
     */
    private MyOrderEntity.EntityBean.OrderListBean cancelingOrder;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initData() {
        mPresenter.Frist();
        // The fragment needs arguments holding "state"; with no arguments Bundle this line throws
        // a NullPointerException.
        state = getArguments().getString("state");
        progressDialog=new ProgressDialog(getActivity());
        orderList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on orderList itself, which this fragment clears and removes from
        // directly before notifying it.
        orderAdapter = new OrderAdapter(R.layout.item_order, orderList);
        rv_content.setAdapter(orderAdapter);
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currentPage 3 no request is sent; with
                // currentPage 2 it moves to 3 and fetches that page.
                if (currentPage < totalPager){
                    currentPage++;
                    type = TYPE_LOADMORE;
                    getNetData();
                }

            }

            @Override
            public void onRefreshing() {
                type = TYPE_REFRESH;
                currentPage = 1;
                // The list is cleared before the request so the rows appended in onResponse start
                // from an empty list.
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
        orderAdapter.setOnItemChildClickListener(this);
    }


    private void getNetData() {
        mPresenter.getNetData(state, String.valueOf(currentPage));
    }


    @Override
    public void onError(String message) {
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
        // Example: a load-more for page 2 fails, currentPage drops back to 1, and the next
        // load-more asks for page 2 again.
        if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        } else if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        }
        // The list has answered; a failed cancel, which also lands here, must roll no page back.
        type = TYPE_NORMAL;
    }

    @Override
    public void onFalse() {
        // Only the progress dialog is closed here; paging state and type are left unchanged.
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
    }

    @Override
    public void onResponse(MyOrderEntity myOrderEntity) {
        if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        }
        // On an unsuccessful response the indicators are already ended above; only the page
        // counter is rolled back and the server message is shown.
        if (myOrderEntity.isSuccess()){
            MyOrderEntity.EntityBean.PageBean page = myOrderEntity.getEntity().getPage();

            totalPager = page.getTotalPageSize();

            // The last page turns load-more off, and any other page turns it back on, for example
            // after a refresh.
            if (page.isLast()){
                easylayout.setLoadMoreModel(LoadModel.NONE);
            }else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // A page with rows hides the empty image and appends them; a null or empty list shows
            // the image.
            if (myOrderEntity.getEntity().getOrderList() != null && myOrderEntity.getEntity().getOrderList().size() > 0){
                iv_no_order.setVisibility(View.GONE);
                orderAdapter.addData(myOrderEntity.getEntity().getOrderList());
            }else {
                iv_no_order.setVisibility(View.VISIBLE);
            }

        }else {
            if (type == TYPE_LOADMORE && currentPage > 1) {
                currentPage--;
            }
            Toast.makeText(getContext(),myOrderEntity.getMessage(),Toast.LENGTH_SHORT).show();
        }
        type = TYPE_NORMAL;
    }

    @Override
    public void cancelOrderResponse(int position) {
        Utils.exitProgressDialog(progressDialog);
        // The tapped row is removed only if it is still in the list when the cancel response arrives.
        orderList.remove(cancelingOrder);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void repayOrderResponse(AnewPayEntity aNewPayEntity,int position) {
        AnewPayEntity.EntityBean entity = aNewPayEntity.getEntity();
        Intent intent=new Intent();
        // The order type is read from the row at the position given by the tap, looked up when the
        // response arrives.
        String orderType = orderList.get(position).getOrderType();

        // A course order builds a TwoBuyBean marked "anew", takes the display fields from the
        // first order line, opens CourseBuyActivity with it under "BuyBean", and returns before
        // the shared extras below.
        if (orderType.equals("COURSE")) {
            BuyDataCourseAndClassEntity buyData = new BuyDataCourseAndClassEntity();
            buyData.setType("anew"); //标识为重新支付

            BuyDataCourseAndClassEntity.TwoBuyBean twoBuyBean = new BuyDataCourseAndClassEntity.TwoBuyBean();
            twoBuyBean.setCouponAmount(entity.getTrxorder().getCouponAmount());
            twoBuyBean.setOrderAmount(entity.getTrxorder().getOrderAmount());
            twoBuyBean.setOrderId(entity.getTrxorder().getOrderId());
            twoBuyBean.setOrderNo(entity.getTrxorder().getOrderNo());
            twoBuyBean.setCouponCodeId(entity.getTrxorder().getCouponCodeId());
            twoBuyBean.setCourseLogo(entity.getOrderList().get(0).getCourseLogo());
            twoBuyBean.setCourseName(entity.getOrderList().get(0).getCourseName());
            twoBuyBean.setCurrentPrice(entity.getOrderList().get(0).getCurrentPrice());
            if (entity.getCouponCodeBean() != null) {
                twoBuyBean.setCouponType(entity.getCouponCodeBean().getCouponCode());
            }
            twoBuyBean.setSumMoney(entity.getTrxorder().getSumMoney());
            String courseId = "";
            // Every course id is joined with a trailing comma, for example ids 5 and 8 give
            // "5,8,".
            for (int i = 0; i < entity.getOrderList().size(); i++) {
                int id = entity.getOrderList().get(i).getCourseId();
                courseId += String.valueOf(id) + ",";
            }
            twoBuyBean.setCourseId(courseId);

            // 转化为字符串
            ArrayList<String> teacherBeanList = new ArrayList<>();
            String teacherName = "";

            if(entity.getOrderList().get(0).getTeacherList() != null) {
                int teacherListSize = entity.getOrderList().get(0).getTeacherList().size();
                for (int i = 0; i < teacherListSize; i++) {
                    String name = entity.getOrderList().get(0).getTeacherList().get(i).getName();
                    teacherBeanList.add(name);
                }

                // Names are joined with commas and the last comma is cut on the final pass:
                // ["A","B"] gives "A,B,", then "A,B"; an empty list leaves "".
                for (int i = 0; i < teacherBeanList.size(); i++) {
                    teacherName += teacherBeanList.get(i) + ",";
                    if (i == teacherBeanList.size() - 1) {
                        teacherName = teacherName.substring(0, teacherName.length() - 1);
                    }
                }

            }
            twoBuyBean.setTeacherName(teacherName);

            twoBuyBean.setTypePay(orderType);
            buyData.setTwoBuyBean(twoBuyBean);
            intent.setClass(getContext(), CourseBuyActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("BuyBean", buyData);
            intent.putExtras(bundle);
            startActivity(intent);
            return;

        } else if (orderType.equals("ACCOUNT")){
            intent.setClass(getContext(),AccountRechargeActivity.class);
        }if (orderType.equals("MEMBER")){
            intent.setClass(getContext(),MemberBuyActivity.class);
        }if (orderType.equals("Test")){
            intent.setClass(getContext(),AccountRechargeActivity.class);
        }
        // These screens get the raw repay entity plus the order type and an "anew" marker, instead
        // of a built TwoBuyBean.
        Bundle bundle=new Bundle();
        bundle.putSerializable("aneworder",entity);
        bundle.putString("type_pay",orderType);
        bundle.putString("anew","anew");
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Runs on the main thread, and skips the reload while the list or adapter has not yet been
     * built.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.type.equals("payzf")) {
            if (orderList != null && orderAdapter != null) {
                currentPage = 1;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                getNetData();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.bt_order_cancel:
                // The row is captured before the request so cancelOrderResponse can remove the
                // same order object.
                cancelingOrder = orderList.get(position);
                mPresenter.cancelOrder( String.valueOf(orderList.get(position).getOrderId()),position);
                break;
            case R.id.bt_order_pay:
                mPresenter.repayOrder(String.valueOf(orderList.get(position).getOrderId()),position);
                break;
        }
    }
}
