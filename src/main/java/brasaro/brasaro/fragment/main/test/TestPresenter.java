/*
 * Drives an exam screen: it fetches exam home data and a paged information list through a Retrofit
 * interface wrapped by observe(), and hands each result or error message to mView. It also shows a
 * bottom dialog listing exam subjects in a grid. Frist must run before either fetch, because it is
 * the only place testInterface is created. The dialog setup, the grid click handler and detachView
 * share the dialog, examSubjectList and testContext fields. A chosen subject is reported to the
 * view and cached under "subjectid", and detachView cancels pending requests and drops the dialog,
 * views and context.
 */
package brasaro.brasaro.fragment.main.test;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.test.adapter.GvTestDialogAdapter;
import brasaro.brasaro.test.entity.TestFragmnetEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TestPresenter extends BasePresenterImpl<TestContract.View> implements TestContract.Presenter, AdapterView.OnItemClickListener {
    /**
     * Each field keeps only the latest subscription, so a repeated call replaces the reference and
     * detachView can cancel only that latest request.
     */
    private Subscription getNetTestInfoSubscription,getNetTestListInfoSubscription;
    private Dialog dialog;
    private View viewTestDialog;
    private  GridView gvTestDialog;
    private List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList;
    private Context testContext;
    /**
     * Last subject id picked in the dialog; it is written only by onItemClick.
     */
    private int subjectId;
    @Override
    public void Frist() {
        testInterface = RetrofitManager.getInstace().create(TestInterface.class);
    }

    /**
     * Stays null until Frist runs, so calling a fetch first would fail on this field.
     */
    TestInterface testInterface;

    @Override
    public void getNetTestInfo(String token, Context context) {
        getNetTestInfoSubscription = observe(testInterface.getNetTestInfo(Constants.getToken(), Constants.getTime(), token)).subscribe(new Observer<TestFragmnetEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "考试首页联网失败==" + e);
                mView.onError(e.getMessage());

            }

            @Override
            public void onNext(TestFragmnetEntity testInfoEntity) {
                mView.testInfoResoponse(testInfoEntity);
            }
        });
    }

    @Override
    public void getNetTestListInfo(String subjectId, Context context) {
        // The query map always asks for page 1 with 10 items and orderby "4", so only the subject
        // id varies between calls.
        HashMap<String,String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        map.put("subjectId", subjectId);
        map.put("orderby", "4");
        getNetTestListInfoSubscription = observe(testInterface.getNetTestListInfo(map)).subscribe(new Observer<TestFragmnetEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG","获取资讯列表失败="+e.getMessage());
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(TestFragmnetEntity testListInfoEntity) {
                mView.testListInfoResponse(testListInfoEntity);
            }
        });
    }

    @Override
    public void TestDialog(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList) {
        // Returning here keeps the open dialog, and also keeps the list and context it was built
        // with, instead of stacking a second dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        testContext = context;
        this.examSubjectList = examSubjectList;
        dialog = new Dialog(context, R.style.test_dialog);
        // The flags are read before testDialogInitView runs, and that method writes
        // "test_qiehuan_no_one" as true, so the very first display sees noOne false and later
        // displays see it true.
        boolean b = SPCacheUtils.getBoolean(context, "test_qiehuan");
        boolean noOne = SPCacheUtils.getBoolean(context, "test_qiehuan_no_one");
        String subjectid = SPCacheUtils.getString(context, "subjectid");
        Log.i("TAG", "..." + "==" + b);
        if (!b && noOne) {
            SPCacheUtils.putBoolean(context, "test_qiehuan", true);
            dialog.setCanceledOnTouchOutside(true);
            //点击空白不消失
            dialog.setCancelable(false);
        }
        // This runs after the block above, so it decides cancelability in every case: cancelable
        // only once a subject id has been cached, for example after any grid item has been tapped.
        if (TextUtils.isEmpty(subjectid)){
            dialog.setCancelable(false);
        }else {
            dialog.setCancelable(true);
        }
        viewTestDialog = LayoutInflater.from(context).inflate(R.layout.test_fragment_dialog, null);
        dialog.setContentView(viewTestDialog);
        // noOne is passed in because testDialogInitView overwrites the stored flag before it uses
        // the value.
        testDialogInitView(noOne);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.select_anim);
        dialog.show();
    }

    private void testDialogInitView(boolean noOne) {
        //缓存第一次进入Dialog的标志  第一次默认为false
        SPCacheUtils.putBoolean(testContext,"test_qiehuan_no_one",true);
        gvTestDialog = (GridView) viewTestDialog.findViewById(R.id.gv_test_dialog);
        gvTestDialog.setSelector(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ll_gv_dialog = (LinearLayout) viewTestDialog.findViewById(R.id.ll_gv_dialog);
        // Tapping the outer layout dismisses the dialog only on the first display, when the stored
        // flag was still false.
        if (!noOne){
            ll_gv_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // The adapter is built on the same examSubjectList that onItemClick indexes, so a grid
        // position maps straight to a list entry.
        GvTestDialogAdapter gvTestDialogAdapter = new GvTestDialogAdapter(testContext, examSubjectList);
        gvTestDialog.setAdapter(gvTestDialogAdapter);
        gvTestDialog.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (examSubjectList != null) {
            // Storing the id as a string makes later dialogs cancelable through the subjectid
            // check in TestDialog.
            subjectId = examSubjectList.get(position).getSubjectId();
            mView.testDialogCallBack(subjectId);
            SPCacheUtils.putString(testContext,"subjectid",String.valueOf(subjectId));
            dialog.dismiss();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        if (getNetTestInfoSubscription != null && !getNetTestInfoSubscription.isUnsubscribed()) {
            getNetTestInfoSubscription.unsubscribe();
        }
        if (getNetTestListInfoSubscription != null && !getNetTestListInfoSubscription.isUnsubscribed()){
            getNetTestListInfoSubscription.unsubscribe();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing these makes the next TestDialog call build a new dialog and view rather than
        // reuse a detached one.
        dialog = null;
        viewTestDialog = null;
        gvTestDialog = null;
        testContext = null;
    }

    /**
     * Both calls are POST requests whose parameters travel as URL query values, not in a request
     * body.
     */
    private interface TestInterface {
        @POST("/webapp/exam/index")
        Observable<TestFragmnetEntity> getNetTestInfo(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("subjectId") String subjectId);

        @POST("/webapp/exam/informationList")
        Observable<TestFragmnetEntity> getNetTestListInfo(@QueryMap HashMap<String, String> map);
    }
}
