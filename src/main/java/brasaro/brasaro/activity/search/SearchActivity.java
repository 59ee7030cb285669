/*
 * Runs a search screen whose behaviour comes from a strategy object chosen by the "search" intent
 * extra, with course search as the default. The strategy receives this activity through
 * SearchInterface, and the activity hands it user actions: typed or picked queries, history
 * deletions, recommendation taps and result taps. Recommendations become tappable chips in a
 * FlowLayout, history rows go to a ListView, and result JSON is parsed into a RecyclerView whose
 * adapter matches searchType. The shared state field decides whether ListView rows mean history
 * entries or network results. The TextWatcher swaps between the history panel and the "search for
 * this text" bar as the box fills or empties.
 */
package brasaro.brasaro.activity.search;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.infodetail.InfoDetailActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.adapter.CourseListAdapter;
import brasaro.brasaro.base.BaseActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.clazz.adapter.ClassListAdapter;
import brasaro.brasaro.clazz.entity.ClassListEntity;
import brasaro.brasaro.entity.CourseEntity;
import brasaro.brasaro.entity.InfomationEntity;
import brasaro.brasaro.fragment.main.infomation.InfomationFragment;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.test.adapter.TestListAdapter;
import brasaro.brasaro.test.entity.TestListEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.FlowLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements SearchInterface {

    /**
     * Marks the ListView as showing local history rows; state is only compared for equality with
     * this and STATE_NET.
     */
    public static final int STATE_LOCAL = 66;//本地搜索
    /**
     * Marks that a network result has been shown; list row taps then go to the strategy's
     * setOnListener instead of starting a new search.
     */
    public static final int STATE_NET = 77;//网络搜索
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_recommend_course)
    LinearLayout llRecommendCourse;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.tv_text_search)
    TextView tvTextSearch;
    @BindView(R.id.iv_all_delet)
    ImageButton ivAllDelet;
    @BindView(R.id.ll_flowlayout)
    FlowLayout llFlowlayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_search_click)
    RelativeLayout rlSearchClick;
    @BindView(R.id.tv_Search_click)
    TextView tvSearchClick;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_no_text_search)
    TextView tvNoTextSearch;
    @BindView(R.id.rl_srarch_edittext)
    RelativeLayout rlSrarchEdittext;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;


    /**
     * History entries currently shown. ListName replaces this reference with the caller's list, so
     * clear() and remove() below change that same list object in place.
     */
    private List<String> list = new ArrayList<>();
    private SearchAdpater searchAdpater;
    /**
     * Last query sent to the strategy, from the edit box or a tapped history row.
     */
    private String search;
    /**
     * Null when the intent has no "search" extra; TextUtils.equals and the switch in showNetData
     * both treat that as course search.
     */
    private String searchType = "";
    private ProgressDialog progressDialog;
    /**
     * Strategy picked once in onCreate; every later search, history and click action goes through
     * it.
     */
    private SearchInterface.SearchThis searchClass;
    /**
     * Stays 0 until recentlySearch or showNetData sets it; at 0 the history adapter reports no
     * rows and ListView taps do nothing.
     */
    public int state;
    Unbinder unbinder;

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the strategy is created and used, because later steps in this
        // method touch the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        unbinder = ButterKnife.bind(this);
        // Maps the extra to a strategy: "test", "infomation" and "clazz" get their own class, and
        // anything else, including null, gets CourseSearchClass.
        searchType = getIntent().getStringExtra("search");

        if (TextUtils.equals("test", searchType)) {
            this.searchClass = new TestSearchClass();
        } else if (TextUtils.equals("infomation", searchType)) {
            this.searchClass = new InfomationSearchClass();
        } else if (TextUtils.equals("clazz", searchType)) {
            this.searchClass = new ClazzSearchClass();
        } else {
            this.searchClass = new CourseSearchClass();
        }
        // Hands the activity to the strategy before any other strategy call, so the strategy has a
        // target for its callbacks.
        searchClass.SearchThis(this);
        searchClass.getSearchRecommend();

        progressDialog = new ProgressDialog(this);
        titleBar();
        // The activity itself is the listener; its onItemClick override routes the tap according
        // to state.
        lvSearch.setOnItemClickListener(this);

        searchClass.queryHistoryData();
    }

    @OnClick(R.id.iv_all_delet)
    public void onViewClicked(View view) {
        // The strategy clears its stored history first, then the adapter empties the shared list
        // and redraws.
        searchClass.clearAllSearchData();
        if (searchAdpater != null) {
            searchAdpater.remove();
        }
    }


    /**
     * Builds a fresh adapter over the current list and switches to local mode. The "no text" label
     * is made visible here; getView hides it again as soon as a real history row is bound, so it
     * stays visible only when the list is empty.
     */
    private void recentlySearch() {
        //最近搜索
        searchAdpater = new SearchAdpater(SearchActivity.this, list);
        lvSearch.setAdapter(searchAdpater);
        if (list.size() <= 0) {
            tvTextSearch.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
        }
        state = STATE_LOCAL;
        tvNoTextSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard using the window token of the search box, then sends the raw text
     * (possibly empty) to the strategy.
     */
    private void EditorAction() {
//        收起键盘
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        search = etSearch.getText().toString();
        searchClass.netWorking(search);
    }

    /**
     * Only ListView rows arrive here, not RecyclerView results.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (state == STATE_LOCAL) {
            // setText fires the TextWatcher, which hides the history panel and shows the search
            // bar until showNetData swaps the views back.
            search = list.get(position);
            etSearch.setText(search);
            searchClass.netWorking(search);
            Utils.hideSoftInput(this);
        } else if (state == STATE_NET) {
            // After a network result, the tapped position is passed unchanged to the strategy.
            searchClass.setOnListener(position);
        }
    }

    private void titleBar() {

        // The back button hides the keyboard before finishing so it does not stay open over the
        // previous screen.
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftInput(SearchActivity.this);
                finish();
            }
        });
        rlSearchClick.setOnClickListener(this);
        rlSrarchEdittext.setVisibility(View.VISIBLE);
        etSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new MyaddTextChangedListener());

        // Only the keyboard's search action starts a query; returning false for other actions lets
        // the default handling run.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.showProgressDialog(progressDialog);
                    EditorAction();
                    return true;
                }
                return false;
            }
        });

        // This listener replaces the activity listener set on the same view a few lines above, so
        // a tap on the bar shows the progress dialog and runs the search.
        rlSearchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showProgressDialog(progressDialog);
                EditorAction();
            }
        });

    }

    // 搜索推荐
    @SuppressLint("ResourceType")
    public void SearchFlowLayout(List<String> searchRecommend) {

        // Each call appends chips and never removes old ones; a null or empty list adds nothing.
        if (null != searchRecommend && searchRecommend.size() > 0) {
            for (int i = 0; i < searchRecommend.size(); i++) {
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.search_select_);
                textView.setTextColor(ContextCompat.getColorStateList(this, R.drawable.search_select_color));

                textView.setText(searchRecommend.get(i));

                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // Margins and vertical padding are converted from dp, while the horizontal padding
                // of 40 below is in raw pixels, so chip width padding varies with screen density.
                marginLayoutParams.rightMargin = Utils.dp2px(5);
                marginLayoutParams.topMargin = Utils.dp2px(5);
                textView.setLayoutParams(marginLayoutParams);

                // The loop index is copied into a final local so the anonymous listener can
                // capture it; a tap on the third chip passes 2 to setOnHotRecommendListener.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchClass.setOnHotRecommendListener(finalI);
                    }
                });

                int padding = Utils.dp2px(4);
                textView.setPadding(40, padding, 40, padding);

                if (null != llFlowlayout)
                    llFlowlayout.addView(textView);
            }
        }
    }

    /**
     * SearchInterface callback with the history to display; it replaces the list reference and
     * rebuilds the history adapter.
     */
    @Override
    public void ListName(List<String> searchlist) {

        list = searchlist;
        recentlySearch();
    }

    /**
     * SearchInterface callback with the raw result JSON. It closes the progress dialog, shows the
     * content panel, hides the "search for" bar, then uses the total count to choose between the
     * empty message and a typed result list.
     */
    @Override
    public void showNetData(String json) {
//        网络访问
        Utils.exitProgressDialog(progressDialog);
        llContent.setVisibility(View.VISIBLE);
        rlSearchClick.setVisibility(View.GONE);
        Utils.exitProgressDialog(progressDialog);
        // Expects entity.page.totalResultSize. A missing key throws JSONException, which is
        // printed and then shows the "no related search" message.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject entity = jsonObject.getJSONObject("entity");
            JSONObject page = entity.getJSONObject("page");
            int totalResultSize = page.getInt("totalResultSize");
            // A total of 0 or less hides the history header, list and results and shows the
            // centred "no related search" text.
            if (totalResultSize <= 0) {
                tvTextSearch.setVisibility(View.GONE);
                ivAllDelet.setVisibility(View.GONE);
                tvNoTextSearch.setGravity(Gravity.CENTER);
                tvNoTextSearch.setVisibility(View.VISIBLE);
                tvNoTextSearch.setText("没有相关搜索");
                lvSearch.setVisibility(View.GONE);
                rv_content.setVisibility(View.GONE);
            } else {
                tvNoTextSearch.setVisibility(View.GONE);
                tvTextSearch.setVisibility(View.GONE);
                ivAllDelet.setVisibility(View.GONE);
                llRecommendCourse.setVisibility(View.GONE);
                lvSearch.setVisibility(View.GONE);
                llRecommendCourse.setVisibility(View.GONE);
                rv_content.setVisibility(View.VISIBLE);
                // Switching to network mode changes what ListView taps and the history adapter's
                // getCount mean.
                state = STATE_NET;
                // A new layout manager is set for each result, because the RecyclerView's adapter
                // is replaced on every search.
                rv_content.setLayoutManager(new LinearLayoutManager(this));
                // Each search below adds its divider again, so the last search's one is dropped.
                while (rv_content.getItemDecorationCount() > 0) rv_content.removeItemDecorationAt(0);


                //切换不同类型的搜索
                Log.e("TAG", "showNetData: searchType=" + searchType);
                // Null searchType is read as "course" here, matching the default strategy in
                // onCreate; the same JSON string is parsed a second time with Gson into the entity
                // class for that type.
                switch (searchType == null ? "course" : searchType) {
                    case "course":
                        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                        Gson gson = new Gson();
                        CourseEntity entity2 = gson.fromJson(json, CourseEntity.class);
                        // 课程
                        List<CourseEntity.EntityBean.CourseListBean> courseList = entity2.getEntity().getCourseList();
                        CourseListAdapter courseListAdapter = new CourseListAdapter(R.layout.item_course, courseList);
                        rv_content.setAdapter(courseListAdapter);
                        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // sellType picks the target screen: COURSE and LIVE both open
                                // CourseDetailsActivity with key_zhibo 0 or 1, PACKAGE opens
                                // KpointDetailsActivity, and any other value opens nothing. The
                                // course id is passed as a string under key_free.
                                if (courseList.get(position).getSellType().equals("COURSE")) {
                                    Intent intent = new Intent(SearchActivity.this, CourseDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("key_zhibo", 0);
                                    bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (courseList.get(position).getSellType().equals("PACKAGE")) {
                                    Intent intent = new Intent(SearchActivity.this, KpointDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("key_zhibo", 0);
                                    bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (courseList.get(position).getSellType().equals("LIVE")) {
                                    Intent intent = new Intent(SearchActivity.this, CourseDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
                                    bundle.putInt("key_zhibo", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            }
                        });
                        break;
                    case "test":
                        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                        Gson gson2 = new Gson();
                        // Declared final so the click listener can read the paper list by
                        // position.
                        final TestListEntity testFragmentEntity = gson2.fromJson(json, TestListEntity.class);

                        TestListAdapter testFragmentAdapter = new TestListAdapter(R.layout.test_fragment_adpater, testFragmentEntity.getEntity().getPaperList());
                        rv_content.setAdapter(testFragmentAdapter);
                        testFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent();
                                // A positive Constants.ID opens the paper by its id; otherwise
                                // SearchSchoolInActivity starts in a new task and clears the
                                // current one.
                                if (Constants.ID > 0) {
                                    intent.setClass(SearchActivity.this, TestDetailsActivity.class);
                                    intent.putExtra("memberPaperId", testFragmentEntity.getEntity().getPaperList().get(position).getId());
                                } else {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.setClass(SearchActivity.this, SearchSchoolInActivity.class);
                                }
                                startActivity(intent);
                            }
                        });
                        break;
                    case "infomation":
                        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                        Gson gson4 = new Gson();
                        final InfomationEntity informationEntity = gson4.fromJson(json, InfomationEntity.class);

                        InfomationFragment.InfomationAdapter infomationAdapter = new InfomationFragment.InfomationAdapter(R.layout.item_info_list, informationEntity.getEntity().getArticleList());
                        rv_content.setAdapter(infomationAdapter);
                        infomationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(SearchActivity.this, InfoDetailActivity.class);
                                // The article id from the tapped row is the only extra the detail
                                // screen gets.
                                intent.putExtra("id", informationEntity.getEntity().getArticleList().get(position).getArticleId());
                                startActivity(intent);
                            }
                        });
                        break;
                    case "clazz":
                        // Unlike the other three types, class results get no divider decoration.
                        Gson gson3 = new Gson();
                        final ClassListEntity classListEntity = gson3.fromJson(json, ClassListEntity.class);
                        ClassListAdapter classListAdapter = new ClassListAdapter(R.layout.class_list_item, classListEntity.getEntity().getCourseList());
                        rv_content.setAdapter(classListAdapter);
                        classListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(SearchActivity.this, ClassDetailActivity.class);
                                // The course id of the tapped class row is passed as "classId".
                                intent.putExtra("classId", classListEntity.getEntity().getCourseList().get(position).getCourseId());
                                startActivity(intent);
                            }
                        });
                        break;
                }
            }


        } catch (JSONException e) {
            // Reached when any of the three keys is missing or totalResultSize is not numeric; the
            // results list is hidden and the empty message shown.
            e.printStackTrace();
            tvNoTextSearch.setGravity(Gravity.CENTER);
            tvNoTextSearch.setVisibility(View.VISIBLE);
            tvNoTextSearch.setText("没有相关搜索");
            rv_content.setVisibility(View.GONE);
        }


    }


    /**
     * True only for the extra trailing row that getCount adds in local mode; with a null list,
     * position 0 counts as that row.
     */
    private boolean isShowAddItem(int position) {
        int size = (list == null ? 0 : list.size());
        return position == size;
    }

    /**
     * Serves history rows in local mode and plain strings from listNetName in network mode. Both
     * modes share one row layout, and getCount and getView read the activity's state on every
     * call.
     */
    class SearchAdpater extends BaseAdapter {

        private List<String> listNetName = new ArrayList<>();//网络搜索
        private SearchActivity searchActivity;

        public SearchAdpater(SearchActivity searchActivity, List<String> listNetName) {
            this.searchActivity = searchActivity;
            // recentlySearch passes the activity's list here, so in network mode the names shown
            // are that same list.
            this.listNetName = listNetName;
        }

        @Override
        public int getCount() {
            if (state == STATE_NET) {
                return listNetName != null ? listNetName.size() : 0;
            } else if (state == STATE_LOCAL) {
                // Local mode always adds one hidden trailing row: three history entries give 4
                // rows with position 3 hidden, and an empty list gives 1 hidden row.
                return list.size() == 0 ? 1 : list.size() + 1;
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the history string.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Clears the activity's list, which is also what getCount reads in local mode, so the
         * refresh shows only the hidden trailing row.
         */
        public void remove() {
            list.clear();
            notifyDataSetChanged();
        }

        private String courseTypeTest;


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holder pattern: the row is inflated and its views looked up once, then reused
            // through the tag whenever the ListView recycles convertView.
            viewSearch viewSearch = null;
            if (null == convertView) {

                viewSearch = new viewSearch();
                convertView = View.inflate(SearchActivity.this, R.layout.item_search_text, null);
                viewSearch.tvSearch = (TextView) convertView.findViewById(R.id.tv_Search);
                viewSearch.iv_searche_course = (ImageView) convertView.findViewById(R.id.iv_searche_course);
                viewSearch.iv_delet_singular = (ImageView) convertView.findViewById(R.id.iv_delet_singular);
                viewSearch.ll_item_search = (LinearLayout) convertView.findViewById(R.id.ll_item_search);
                convertView.setTag(viewSearch);

            }
            viewSearch = (viewSearch) convertView.getTag();
            if (state == STATE_NET) {
                if (state == STATE_NET) {

                    if (listNetName != null && listNetName.get(position) != null) {
                        viewSearch.tvSearch.setText(listNetName.get(position));
                    }
                    viewSearch.iv_delet_singular.setVisibility(View.GONE);
                    tvTextSearch.setVisibility(View.GONE);
                    ivAllDelet.setVisibility(View.GONE);
                    tvNoTextSearch.setVisibility(View.GONE);
                }
            } else if (state == STATE_LOCAL) {
                // The trailing row has its content and delete icon hidden, so it takes space but
                // shows nothing.
                if (isShowAddItem(position)) {
                    viewSearch.ll_item_search.setVisibility(View.GONE);
                    viewSearch.iv_delet_singular.setVisibility(View.GONE);
                } else {
                    viewSearch.ll_item_search.setVisibility(View.VISIBLE);
                    viewSearch.iv_delet_singular.setVisibility(View.VISIBLE);
                    viewSearch.tvSearch.setText(list.get(position));
                    // Binding any real history row makes the header and clear-all button visible
                    // and hides the empty label.
                    tvTextSearch.setVisibility(View.VISIBLE);
                    ivAllDelet.setVisibility(View.VISIBLE);
                    tvNoTextSearch.setVisibility(View.GONE);

                    // The listener is set again on every bind, so the captured position matches
                    // the row currently shown in this recycled view. The strategy deletes by text
                    // first, then the entry is removed from the list by index and the rows
                    // refresh.
                    viewSearch.iv_delet_singular.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchClass.clearSingleSearchData(list.get(position));
                            list.remove(position);
                            notifyDataSetChanged();
                            tvNoTextSearch.setVisibility(View.GONE);
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Holds the looked-up child views of one recycled row.
         */
        class viewSearch {
            TextView tvSearch;
            ImageView iv_delet_singular;
            ImageView iv_searche_course;
            LinearLayout ll_item_search;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    /**
     * Switches the screen between the "search for" bar while text is present and the history panel
     * once the box is empty.
     */
    private class MyaddTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Any edit, including the setText from a history tap, shows the search bar.
            rlSearchClick.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            llContent.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
            // Echoes the current text inside spaced quotes, so typing abc shows " abc ".
            tvSearchClick.setText("\" " + s + " \"");
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Emptying the box restores the history list, hides the results and asks the strategy
            // for the history again.
            if (s.toString().length() == 0) {
                rlSearchClick.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);

                tvTextSearch.setVisibility(View.VISIBLE);
                ivAllDelet.setVisibility(View.VISIBLE);
                rv_content.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);
                searchClass.queryHistoryData();
                tvTextSearch.setVisibility(View.VISIBLE);
                ivAllDelet.setVisibility(View.VISIBLE);
                lvSearch.setVisibility(View.VISIBLE);
                rv_content.setVisibility(View.GONE);
            }
        }
    }
}
