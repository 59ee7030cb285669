/*
 * Shows an answer-sheet grid of question numbers for a paper. When the lazy-load hook fires, it
 * asks the server for the paper's ordered problem list for the current user. It parses the JSON
 * body, flattens the grouped numbers into one list and binds them to a RecyclerView that uses a
 * flow layout. rv_content must already be bound and set up by initView when the response arrives,
 * because parseData sets the adapter on it. The adapter also receives the user's answer-sheet
 * string and the "flg" argument.
 */
package brasaro.brasaro.test.fragment.paper;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.test.adapter.PracOrderEndAdapter;
import brasaro.brasaro.test.base.BaseLazyFragment;
import brasaro.brasaro.test.entity.PracOrderEntity;
import brasaro.brasaro.test.view.SpaceItemDecoration;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.FlowLayoutManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PracOrderEndFragment extends BaseLazyFragment {
    @BindView(R.id.rv_content) RecyclerView rv_content;
    /**
     * Every question number as a string, flattened across all title groups in response order;
     * parseData clears it first so a repeated load does not append duplicates.
     */
    private ArrayList<String> mNumber = new ArrayList<>();
    /**
     * Copied from the fragment arguments in lazyLoad and passed unchanged to the adapter.
     */
    private String flg;

    @Override
    protected void initView() {
        FlowLayoutManager manager = new FlowLayoutManager(mContext, true);
        rv_content.addItemDecoration(new SpaceItemDecoration(mContext));
        rv_content.setLayoutManager(manager);
    }

    @Override
    protected void lazyLoad() {
        Bundle arguments = getArguments();
        // getString returns null when a key is missing, and Retrofit leaves a null query parameter
        // out of the request.
        String paperId = arguments.getString("paperId");
        flg = arguments.getString("flg");
        // The request runs on the IO scheduler and results come back on the main thread, because
        // parseData touches views.
        RetrofitManager.getInstace().create(PracOrderEndInterface.class)
                .getOrderProblem(paperId, Constants.ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request only logs, so the grid keeps whatever adapter it had
                        // before.
                        Log.e("TAG", "onError: ====顺序做题获取题数失败" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read into a string once because a ResponseBody can be
                            // consumed only once, and Gson reuses the same string in parseData.
                            String bodyString = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(bodyString);
                            String msg = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // If success is false, the server's message is shown as a toast; any
                            // parse error is printed and swallowed.
                            if (success) {
                                parseData(bodyString);
                            } else {
                                Utils.setToast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Example: title groups [[1, 2], [3]] give mNumber ["1", "2", "3"], and each load builds a new
     * adapter over that list.
     */
    private void parseData(String bodyString) {
        mNumber.clear();
        PracOrderEntity data = new Gson().fromJson(bodyString, PracOrderEntity.class);
        String answerSheet = data.getEntity().getUserQUestions();
        List<PracOrderEntity.EntityBean.TitleNumberBean> titleNumber = data.getEntity().getTitleNumber();
        for (int i = 0; i < titleNumber.size(); i++) {
            List<Integer> number = titleNumber.get(i).getNumber();
            for (int j = 0; j < number.size(); j++) {
                Integer integer = number.get(j);
                mNumber.add(integer + "");
            }
        }
        PracOrderEndAdapter adapter = new PracOrderEndAdapter(getContext(), mNumber, answerSheet, flg);
        rv_content.setAdapter(adapter);
    }

    /**
     * Retrofit endpoint; the user id is always Constants.ID and the paper id comes from the
     * arguments.
     */
    private interface PracOrderEndInterface {
        @GET("/webapp/practiceQuestion/orderProblem")
        Observable<ResponseBody> getOrderProblem(@Query("paperId") String paperId, @Query("userId") int userId);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_prac_order_end;
    }
}
