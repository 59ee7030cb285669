/*
 * Shows a list of articles as image-only rows. Each row loads its article's image through Glide
 * with rounded corners, and tapping the image opens InfomationDetailFragment for that article
 * through the hosting MainActivity. Binding and counting both read the list passed to the
 * constructor.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.test.entity.TestFragmnetEntity;
import brasaro.brasaro.test.infomationdetail.InfomationDetailFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.view.GlideRoundTransform;

public class TestRecyclerViewAdapter extends RecyclerView.Adapter<TestRecyclerViewAdapter.TestAdapterViewHoldel> {

    private List<TestFragmnetEntity.EntityBean.ArticleListBean> articleList;
    private Context context;

    public TestRecyclerViewAdapter(Context context, List<TestFragmnetEntity.EntityBean.ArticleListBean> articleList) {
        this.context = context;
        this.articleList = articleList;
    }


    @Override
    public TestAdapterViewHoldel onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's XML root are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_recyclview_info, null);
        TestAdapterViewHoldel holdel = new TestAdapterViewHoldel(view);
        return holdel;
    }

    @Override
    public void onBindViewHolder(TestAdapterViewHoldel holdel, final int position) {
        // getImageUrl is treated as a path relative to Constants.MAIN_URL, and the two are joined
        // by plain concatenation with no separator added.
        String imageUrl = Constants.MAIN_URL + articleList.get(position).getImageUrl();
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, 10));
        Glide.with(context).load(imageUrl).apply(options).into(holdel.ivItemTestInformation);
        holdel.ivItemTestInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfomationDetailFragment infomationDetailFragment = new InfomationDetailFragment();
                Bundle arguments = new Bundle();
                // The detail fragment gets the article id as a String under the key "articleId",
                // so the numeric id is converted here.
                arguments.putString("articleId", String.valueOf(articleList.get(position).getArticleId()));
                infomationDetailFragment.setArguments(arguments);
                ((MainActivity) context).jumpToFragment(infomationDetailFragment);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return articleList == null ? 0 : articleList.size();
    }

    class TestAdapterViewHoldel extends RecyclerView.ViewHolder {
        ImageView ivItemTestInformation;

        public TestAdapterViewHoldel(View itemView) {
            super(itemView);
            ivItemTestInformation = (ImageView) itemView.findViewById(R.id.iv_item_test_information);
        }
    }

}
