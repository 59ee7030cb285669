/*
 * Renders each paper section of a result page, and sends per-question actions to the server.
 * convert builds a fresh question list for the section: all questions, or only those with status 1
 * while showError is set. It hands that list to a nested ResultQstAdapter and listens for icon
 * taps on its rows. The taps go to addCollection or cancelCollection, correction or editNote. Each
 * of these posts a token-bearing parameter map through the Retrofit interface on the IO thread and
 * reads the response on the main thread. On success it updates both the QuestionBean and the
 * visible row view in place.
 */
package brasaro.brasaro.test.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.test.Interface.Callback;
import brasaro.brasaro.test.entity.AnswerEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.DialogUtil;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： 结果页 Adapter
 */

public class ResultAdapter extends BaseQuickAdapter<AnswerEntity.EntityBean.PaperMiddleListBean, BaseViewHolder> {
    /**
     * Created once in the constructor from RetrofitManager and shared by all four request methods.
     */
    ResultAdapterInterface resultAdapterInterface;
    /**
     * Defaults to false, so every question is listed until setShowError(true) is called.
     */
    private boolean showError;
    /**
     * Passed unchanged to each nested ResultQstAdapter, which shows option statistics only when it
     * equals "optionRate".
     */
    private String showResult;

    public ResultAdapter(int layoutResId, @Nullable List<AnswerEntity.EntityBean.PaperMiddleListBean> data, String showResult) {
        super(layoutResId, data);
        this.showResult = showResult;
        resultAdapterInterface = RetrofitManager.getInstace().create(ResultAdapterInterface.class);
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
        // Rebinding every section reruns convert, which rebuilds each nested list under the new
        // filter.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnswerEntity.EntityBean.PaperMiddleListBean item) {
        helper.setText(R.id.tv_type, item.getName());
        // A new list on each bind, captured by the click handlers. The positions reported by the
        // nested adapter therefore index this same filtered list, not the section's full list.
        final List<QuestionBean> qstMiddleList = new ArrayList<>();
        List<QuestionBean> queryQuestionList = item.getQstMiddleList();

        if (showError) {
            for (int i = 0; i < queryQuestionList.size(); i++) {
                QuestionBean bean = queryQuestionList.get(i);
                if (bean.getStatus() == 1) {
                    // The number comes from the index in the full section, so filtered questions
                    // keep their original numbering: if only the 2nd and 5th have status 1, they
                    // show as 2 and 5. setNu writes into the section's own beans.
                    bean.setNu(i + 1);
                    qstMiddleList.add(bean);
                }
            }
        } else {
            for (int i = 0; i < queryQuestionList.size(); i++) {
                QuestionBean bean = queryQuestionList.get(i);
                // Without filtering, questions are numbered 1 to n in section order.
                bean.setNu(i + 1);
                qstMiddleList.add(bean);
            }
        }

        // A new nested adapter is built on every bind, so each section's rows always reflect the
        // current filter.
        ResultQstAdapter adapter = new ResultQstAdapter(qstMiddleList, showResult);

        final RecyclerView rv_content = helper.getView(R.id.rv_content);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(adapter);

        // Position here is the row in the nested RecyclerView, which matches the index in
        // qstMiddleList.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // 查询笔记内容
                TextView tv_note = (TextView) adapter.getViewByPosition(rv_content, position, R.id.tv_note);
                // 添加或修改的笔记
                String note = tv_note.getText().toString();
                // The current note text is read before the switch so that it can prefill the note
                // dialog.
                switch (view.getId()) {
                    case R.id.iv_collection:
                        // A favoritesId above zero means the question is collected. addCollection
                        // sets it to 1 and cancelCollection to 0, so the next tap goes the other
                        // way.
                        if (qstMiddleList.get(position).getFavoritesId() > 0) {
                            cancelCollection(adapter, qstMiddleList, position, rv_content);
                        } else {
                            addCollection(adapter, qstMiddleList, position, rv_content);
                        }
                        break;
                    case R.id.iv_correction:
                        DialogUtil.correctDialog(mContext, "试题纠错", new Callback() {
                            @Override
                            public void back(Dialog dialog, String note) {
                                // Submitting empty text just closes the dialog and sends no
                                // request.
                                if (TextUtils.isEmpty(note)) {
                                    dialog.dismiss();
                                } else {
                                    // The paper id comes from the section item and the question id
                                    // from the tapped row.
                                    correction(dialog, item.getPaperId(), qstMiddleList.get(position).getQstId(), note);
                                }
                            }
                        });
                        break;
                    case R.id.iv_note_edit:
                        DialogUtil.correctDialog(mContext, "笔记", note, new Callback() {
                            @Override
                            public void back(Dialog dialog, String note) {
                                if (TextUtils.isEmpty(note)) {
                                    dialog.dismiss();
                                } else {
                                    editNote(dialog, adapter, qstMiddleList, position, rv_content, note);
                                }
                            }
                        });
                        break;
                }
            }


        });
    }

    /**
     * 编辑笔记
     */
    private void editNote(final Dialog dialog, final BaseQuickAdapter adapter, final List<QuestionBean> qstMiddleList, final int position, final RecyclerView rv_content, final String note) {
        // The progress dialog is closed in onError or onNext; onCompleted does nothing.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);

        // @QueryMap sends these pairs as query parameters, even though the request is a POST.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", Constants.getToken());
        parameters.put("tokenTime", Constants.getTime());
        parameters.put("qstId", String.valueOf(qstMiddleList.get(position).getQstId()));
        parameters.put("userId", String.valueOf(Constants.ID));
        parameters.put("noteContent", note);
        // 编辑笔记的后台接口
        resultAdapterInterface.editNote(parameters)
                .subscribeOn(Schedulers.io())//在io线程中发起请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程中更新ui
                .subscribe(new Observer<Object>() {//订阅观察者


                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object s) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        // Gson turns the untyped response back into JSON so that org.json can read
                        // message and success. A missing key throws JSONException, which is only
                        // printed, so no toast appears in that case.
                        String json = gson.toJson(s);
                        try {
                            JSONObject jsons = new JSONObject(json);

                            String message = jsons.getString("message");
                            boolean success = jsons.getBoolean("success");
                            if (success) {
                                // On failure the dialog stays open for another try. The server
                                // message is toasted either way.
                                dialog.dismiss();
                                // The bean is updated as well as the view, so a later rebind still
                                // shows the new note.
                                qstMiddleList.get(position).setNoteContent(note);
                                TextView tv_note = (TextView) adapter.getViewByPosition(rv_content, position, R.id.tv_note);
                                tv_note.setText(note);
                            }
                            Toast.makeText(mContext, "添加笔记" + message, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加试题收藏
     */
    private void addCollection(final BaseQuickAdapter adapter, final List<QuestionBean> qstMiddleList, final int position, final RecyclerView rv_content) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", Constants.getToken());
        parameters.put("tokenTime", Constants.getTime());
        parameters.put("qstId", String.valueOf(qstMiddleList.get(position).getQstId()));
        parameters.put("userId", String.valueOf(Constants.ID));
        // 加入收藏的后台接口
        resultAdapterInterface.addCollection(parameters)
                .subscribeOn(Schedulers.io())//在io线程中发起请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程中更新ui
                .subscribe(new Subscriber<Object>() {//订阅观察者


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(Object s) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        String json = gson.toJson(s);
                        try {
                            JSONObject jsons = new JSONObject(json);
                            String message = jsons.getString("message");
                            boolean success = jsons.getBoolean("success");
                            if (success) {
                                // The local flag is set so that the next tap on this row cancels
                                // instead of adding.
                                qstMiddleList.get(position).setFavoritesId(1);
                                ImageView iv_collection = (ImageView) adapter.getViewByPosition(rv_content, position, R.id.iv_collection);
                                iv_collection.setImageResource(R.drawable.result_qst_collected);
                            }
                            Toast.makeText(mContext, "收藏" + message, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 取消试题收藏
     */
    private void cancelCollection(final BaseQuickAdapter adapter, final List<QuestionBean> qstMiddleList, final int position, final RecyclerView rv_content) {
        // Same request shape as addCollection, but sent to the cancel endpoint.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", Constants.getToken());
        parameters.put("tokenTime", Constants.getTime());
        parameters.put("qstId", String.valueOf(qstMiddleList.get(position).getQstId()));
        parameters.put("userId", String.valueOf(Constants.ID));
        // 取消收藏的后台接口
        resultAdapterInterface.cancelCollection(parameters)
                .subscribeOn(Schedulers.io())//在io线程中发起请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程中更新ui
                .subscribe(new Observer<Object>() {//订阅观察者


                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object s) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        String json = gson.toJson(s);
                        try {
                            JSONObject jsons = new JSONObject(json);


                            String message = jsons.getString("message");
                            boolean success = jsons.getBoolean("success");
                            if (success) {
                                // Resetting to 0 makes the next tap on this row add the collection
                                // again.
                                qstMiddleList.get(position).setFavoritesId(0);
                                ImageView iv_collection = (ImageView) adapter.getViewByPosition(rv_content, position, R.id.iv_collection);
                                iv_collection.setImageResource(R.drawable.result_qst_collect);
                            }
                            Toast.makeText(mContext, "取消收藏" + message, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 试题纠错
     */
    private void correction(final Dialog dialog, int paperId, int questionId, String note) {
        // Unlike the other three requests, this one sends paperId, questionId and content, and no
        // userId.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", Constants.getToken());
        parameters.put("tokenTime", Constants.getTime());
        parameters.put("paperId", String.valueOf(paperId));
        parameters.put("questionId", String.valueOf(questionId));
        parameters.put("content", note);
        // 试题纠错的后台接口
        resultAdapterInterface.correction(parameters)
                .subscribeOn(Schedulers.io())//在io线程中发起请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程中更新ui
                .subscribe(new Observer<Object>() {//订阅观察者


                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onNext(Object s) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        String json = gson.toJson(s);
                        try {
                            JSONObject jsons = new JSONObject(json);

                            boolean success = jsons.getBoolean("success");
                            String message = jsons.getString("message");
                            // Success closes the dialog; failure keeps it open and shows a fixed
                            // busy message instead of the server text.
                            if (success) {
                                dialog.dismiss();
                                Toast.makeText(mContext, "提交纠错成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Each endpoint returns Observable<Object>, and the callers parse the raw result themselves
     * via Gson and JSONObject.
     */
    private interface ResultAdapterInterface {

        @POST("/webapp/exam/toFavorite")
        Observable<Object> addCollection(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/addQuestErrorCheck")
        Observable<Object> correction(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/addOrUpdNote")
        Observable<Object> editNote(@QueryMap HashMap<String, String> map);


    }


}
