/*
 * Shows a paged list of the signed-in user's messages, with pull-to-refresh and pull-up paging, in
 * a two-line list. onCreate wires the views and refresh events, then asks for page 1. getNetData
 * posts the token, user id and page through the Retrofit interface on an IO thread and handles the
 * reply on the main thread. There parseData appends rows to the list the SimpleAdapter reads.
 * currentPage and totalPageSize are shared by load-more, refresh and the reply handler. Subclasses
 * change the screen by overriding title, path, listKey and row, which every request and parsed
 * item goes through.
 */
package brasaro.brasaro.activity.mepage.memessage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brasaro.brasaro.R;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息: the user's messages, newest first, ten a page (pull to refresh, pull up for more).
 * RecordActivity shows its list the same way from another path.
 */
public class MeMessageActivity extends AppCompatActivity {
    /**
     * Backing list of the adapter, holding one map per row with keys "text1" and "text2". Only
     * parseData appends to it and only a refresh empties it, so each later page lands below the
     * earlier ones.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private EasyRefreshLayout easylayout;
    private TextView tvNothing;
    private ListInterface listInterface;
    /**
     * Sent with every request. totalPageSize comes from the latest reply and stays 0 until one
     * arrives, so a load-more before then sends nothing, because 1 < 0 is false.
     */
    private int currentPage = 1;
    private int totalPageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_message);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNothing = (TextView) findViewById(R.id.tv_nothing);
        // Empty text is "暂无" plus the title, e.g. "暂无开通记录" when RecordActivity overrides title.
        tvNothing.setText("暂无" + title());
        // The adapter keeps a reference to rows, so appends and clears show after
        // notifyDataSetChanged. The two keys feed text1 and text2 of simple_list_item_2.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"text1", "text2"}, new int[]{android.R.id.text1, android.R.id.text2});
        ((ListView) findViewById(R.id.lv_content)).setAdapter(adapter);
        listInterface = RetrofitManager.getInstace().create(ListInterface.class);
        easylayout = (EasyRefreshLayout) findViewById(R.id.easylayout);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Past the last page no request is sent, e.g. with totalPageSize 3 a pull-up on
                // page 3 does nothing.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                // Clearing before asking for page 1 makes page 1 replace what was shown instead of
                // being appended after it.
                rows.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getNetData();
            }
        });
        getNetData();
    }

    /**
     * Used for the header, the empty text and the error log, so an override renames all three.
     */
    protected String title() {
        return "我的消息";
    }

    protected String path() {
        return "/webapp/myMessage";
    }

    /** The key of the rows in the reply's entity. */
    protected String listKey() {
        return "messageList";
    }

    /** The two lines a row shows. */
    protected String[] row(JSONObject item) {
        return new String[]{item.optString("content"), item.optString("addTime")};
    }

    private void getNetData() {
        // Token and tokenTime are read from Constants on every call rather than cached.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("currentPage", String.valueOf(currentPage));
        // Page size is fixed at 10 here, independent of the page count the server reports.
        map.put("pageSize", "10");
        // Work runs on Schedulers.io and callbacks on the main thread, which the callbacks need
        // because they touch views.
        listInterface.getList(path(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", title() + "联网失败=" + e);
                        // Both indicators are stopped because the same callback serves a refresh
                        // and a load-more, and nothing records which one started the request.
                        easylayout.refreshComplete();
                        easylayout.loadMoreComplete();
                        // Only a load-more asks for a page above 1; it is asked for again next time.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        easylayout.refreshComplete();
                        easylayout.loadMoreComplete();
                        try {
                            // The reply is typed only as Object. It is turned into JSON text with
                            // Gson so org.json can read success, message and entity.
                            JSONObject object = new JSONObject(new Gson().toJson(o));
                            // When success is false the server's message is toasted and the rows
                            // stay as they were.
                            if (!object.getBoolean("success")) {
                                Utils.setToast(object.getString("message"));
                                return;
                            }
                            parseData(object.getJSONObject("entity"));
                        } catch (JSONException e) {
                            // A missing field such as "entity" or "page" throws here and is only
                            // printed, so the list keeps its earlier rows.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void parseData(JSONObject entity) throws JSONException {
        JSONObject page = entity.getJSONObject("page");
        totalPageSize = page.getInt("totalPageSize");
        // When "last" is true pull-up loading is switched off; otherwise it stays in the common
        // model.
        easylayout.setLoadMoreModel(page.getBoolean("last") ? LoadModel.NONE : LoadModel.COMMON_MODEL);
        // optJSONArray gives null for a missing key, so the loop adds nothing instead of throwing.
        JSONArray list = entity.optJSONArray(listKey());
        for (int i = 0; list != null && i < list.length(); i++) {
            // row must return at least two strings; index 0 becomes the upper line and index 1 the
            // lower.
            String[] lines = row(list.getJSONObject(i));
            Map<String, String> map = new HashMap<>();
            map.put("text1", lines[0]);
            map.put("text2", lines[1]);
            rows.add(map);
        }
        adapter.notifyDataSetChanged();
        // Rechecked after each successful page, so the empty text shows only when no page has
        // added a row since the last refresh.
        tvNothing.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private interface ListInterface {
        @POST
        Observable<Object> getList(@Url String path, @QueryMap HashMap<String, String> params);
    }
}
