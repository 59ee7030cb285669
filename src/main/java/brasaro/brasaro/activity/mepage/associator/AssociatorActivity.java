/*
 * Shows the membership page: the cached user name and avatar, the current membership text, and two
 * lists of opened and not-yet-opened membership types fetched through the presenter. initData
 * fills the header and starts the request, and the presenter then calls parseData with the
 * response, which sets both list adapters. The top-right link opens the record screen, and an OK
 * result for request code 273 runs the same fetch again to refresh the page.
 */
package brasaro.brasaro.activity.mepage.associator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.record.RecordActivity;
import brasaro.brasaro.adapter.AssociatorAdapter;
import brasaro.brasaro.entity.MyAssociatorEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.view.CircleImageView;
import brasaro.brasaro.view.MyScrollView;

public class AssociatorActivity extends MVPBaseActivity<AssociatorContract.View, AssociatorPresenter>
        implements AssociatorContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_associator)
    CircleImageView ivAssociator;
    @BindView(R.id.tv_name_associator)
    TextView tvNameAssociator;
    @BindView(R.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R.id.lv_no_asociator)
    ListView lvNoAsociator;
    @BindView(R.id.lv_asociator)
    ListView lvAsociator;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    private Intent intent;
    private MyAssociatorEntity.EntityBean entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associator;
    }

    @Override
    protected void initData() {
        scrollView.smoothScrollBy(0, 0);
        // First() creates the presenter's Retrofit service, so it must run before getNetAssociator
        // below, which calls that service.
        mPresenter.First();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("开通会员");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("开通记录");
        // One Intent is created here and reused by every tap on the record link; its target class
        // is set at click time.
        intent = new Intent();
        String userName = SPCacheUtils.getString(this, "user_name");
        String userIcon = SPCacheUtils.getString(this, "user_icon");
        // The avatar URL is the server base URL joined with the cached relative icon path.
        Glide.with(this).load(Constants.MAIN_URL + userIcon).into(ivAssociator);
        tvNameAssociator.setText(userName);
        mPresenter.getNetAssociator();

    }

    @Override
    public void parseData(MyAssociatorEntity json) {
        entity = json.getEntity();
        tvTimeName.setText(entity.getMemberShowInfo());
        // Both adapters are rebuilt on every response, so a refresh replaces the lists rather than
        // adding to them. The opened list is passed flag 0 and the not-opened list flag 1, and
        // each gets the same membership text.
        AssociatorAdapter adapter = new AssociatorAdapter(this, entity.getOpenedMemberList(), 0, entity.getMemberShowInfo());
        lvAsociator.setAdapter(adapter);
        AssociatorAdapter adapter1 = new AssociatorAdapter(this, entity.getNoOpenedMemberList(), 1, entity.getMemberShowInfo());
        lvNoAsociator.setAdapter(adapter1);
    }

    @Override
    public void requestError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                intent.setClass(this, RecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with RESULT_OK refetches; any other result leaves the
        // shown data as it is.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            mPresenter.getNetAssociator();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
