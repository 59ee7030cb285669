/*
 * Shows a horizontal strip of users and a list of recommended papers, both read from the
 * fragment's argument Bundle. initView inflates the layout, binds the views through ButterKnife
 * and reads the two lists. initData relies on the views and lists that initView set: it builds an
 * inner RecyclerView adapter for the users and a TestRecommendedAdapter for the papers. The inner
 * adapter binds each user's display name and a circle-cropped head image loaded through
 * GlidManageUtils. onDestroyView releases the bindings made in initView.
 */
package brasaro.brasaro.test.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.test.adapter.TestRecommendedAdapter;
import brasaro.brasaro.test.entity.TestDetailsEntity;
import brasaro.brasaro.utils.GlideUtils.GlidManageUtils;
import brasaro.brasaro.view.GlideCircleTransform;
import brasaro.brasaro.view.NoScrollListView;
import brasaro.brasaro.view.TestRecyclerView;

public class TestLatestFragment extends BaseFragment{

    @Override
    public void addOnClick() {

    }
    @BindView(R.id.recyclerview_test)
    TestRecyclerView recyclerviewTest;
    @BindView(R.id.lv_recommend_test)
    NoScrollListView lvRecommendTest;
    Unbinder unbinder;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.test_latest_fragment, null);
        // The Unbinder is kept so onDestroyView can clear the bound fields. Binding must happen
        // before initData uses recyclerviewTest and lvRecommendTest.
        unbinder = ButterKnife.bind(this, view);


        // The arguments must hold serializable lists under "recommendPaperList_Latest" and
        // "UserList". A null Bundle throws here, and a missing key leaves that list null.
        Bundle arguments = getArguments();
        //初始化真题详情页的数据
        recommendPaperList = (List<TestDetailsEntity.EntityBean.RecommendPaperListBean>) arguments.getSerializable("recommendPaperList_Latest");
        userList = (List<TestDetailsEntity.EntityBean.UserListBean>) arguments.getSerializable("UserList");
        return view;
    }

    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    private List<TestDetailsEntity.EntityBean.UserListBean> userList;

    @Override
    public void initData() {
        super.initData();
        TestRecyclerViewLatestAdapter adaptet = new TestRecyclerViewLatestAdapter(mContext,userList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // HORIZONTAL lays the users out side by side in one scrolling row instead of stacking
        // them.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewTest.setLayoutManager(linearLayoutManager);
        recyclerviewTest.setAdapter(adaptet);
        TestRecommendedAdapter adapter = new TestRecommendedAdapter(mContext,recommendPaperList);
        lvRecommendTest.setAdapter(adapter);
    }

    public class TestRecyclerViewLatestAdapter extends RecyclerView.Adapter<TestRecyclerViewLatestAdapter.ViewHolderLatest> {
        private Context mContext;
        private List<TestDetailsEntity.EntityBean.UserListBean> userList;


        public TestRecyclerViewLatestAdapter(Context mContext, List<TestDetailsEntity.EntityBean.UserListBean> userList) {
            this.mContext = mContext;
            this.userList = userList;
        }

        @Override
        public ViewHolderLatest onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_latest_adapter, null);
            ViewHolderLatest viewholderLatest = new ViewHolderLatest(view);
            return viewholderLatest;
        }

        @Override
        public void onBindViewHolder(ViewHolderLatest holder, int position) {
            // The RecyclerView passes only positions from 0 to getItemCount()-1, so get stays
            // inside the list. A new RequestOptions with the circle transform is built for every
            // bound row.
            String name = userList.get(position).getDisplayName();
            String head = userList.get(position).getPicImg();
            RequestOptions circleCrop = new RequestOptions().transform(new GlideCircleTransform(mContext));
            GlidManageUtils.GlidUtils(mContext,head,holder.ivLatestUser,circleCrop);
            holder.tvLatestUser.setText(name);

        }

        @Override
        public int getItemCount() {
            // A null list, as when the "UserList" argument was absent, yields zero rows, so
            // onBindViewHolder is never called.
            if (userList == null){
                return 0;
            }else {
                return userList.size();
            }
        }

        class ViewHolderLatest extends RecyclerView.ViewHolder {

            private final ImageView ivLatestUser;
            private final TextView tvLatestUser;

            public ViewHolderLatest(View view) {
                super(view);
                ivLatestUser = view.findViewById(R.id.iv_latest_user);
                tvLatestUser = view.findViewById(R.id.tv_latest_user);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the bind in initView. A second unbind would throw from the binding's own
        // already-cleared check.
        unbinder.unbind();
    }
}
