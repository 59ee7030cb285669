/*
 * Implements one kind of search for SearchActivity: it fetches hot words, runs a keyword search
 * and keeps a search history for that kind in the local GreenDao table. SearchThis must run first,
 * because it stores the activity and creates the Retrofit interface every network method uses.
 * Replies are handled on the main thread and handed back to the activity through SearchFlowLayout
 * and showNetData; queryHistoryData hands history to ListName. History rows are filtered by the
 * type string, so each subclass reads and clears only its own. The four constructor values pick
 * the type, the hot-word path, the result path and the keyword parameter.
 */
package brasaro.brasaro.activity.search;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.data.greendao.SearchEntityDao;
import brasaro.brasaro.entity.SearchEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Course search (the default kind): hot words and results over Retrofit, history as GreenDao rows
 * of its own type. InfomationSearchClass and ClazzSearchClass are the same search on other paths.
 */
public class CourseSearchClass implements SearchInterface.SearchThis {
    /**
     * History rows are stored and queried under this value, which keeps the kinds apart in one
     * table.
     */
    private final String type;
    private final String recommendUrl;
    private final String listUrl;
    /**
     * Parameter name the keyword is sent under, e.g. "courseName" for courses and classes and
     * "title" for news.
     */
    private final String nameKey;
    /**
     * Latest hot-word list from a successful reply. setOnHotRecommendListener indexes it by
     * position, so its order must match the titles given to SearchFlowLayout.
     */
    private List<SearchEntity.EntityBean> entityRecommend;
    /**
     * Null until SearchThis runs; every callback and history query reports back through it.
     */
    private SearchActivity searchActivity;
    private CourseSearchClassInterface courseSearchClassInterface;

    public CourseSearchClass() {
        // Course defaults for type, hot-word path, result path and keyword parameter.
        this("course", "/webapp/course/searchRecommendWords", "/webapp/cou/list", "courseName");
    }

    /**
     * @param type    history rows of this kind
     * @param nameKey the list path's keyword parameter
     */
    CourseSearchClass(String type, String recommendUrl, String listUrl, String nameKey) {
        this.type = type;
        this.recommendUrl = recommendUrl;
        this.listUrl = listUrl;
        this.nameKey = nameKey;
    }

    /**
     * The hot-word reply is typed as SearchEntity; the result reply stays an untyped Object and is
     * turned back into JSON text for the activity.
     */
    private interface CourseSearchClassInterface {
        @POST
        Observable<SearchEntity> getSearchRecommend(@Url String url);

        @POST
        Observable<Object> netWorking(@Url String url, @QueryMap HashMap<String, String> map);
    }

    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
        // Each call creates a new interface, and all later requests use the latest one.
        courseSearchClassInterface = RetrofitManager.getInstace().create(CourseSearchClassInterface.class);
    }

    @Override
    public void getSearchRecommend() {
        courseSearchClassInterface.getSearchRecommend(recommendUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "搜索推荐联网错误：" + e.getMessage());
                    }

                    @Override
                    public void onNext(SearchEntity searchEntity) {
                        // On failure the server message is toasted. On success entityRecommend is
                        // replaced even when the list is null or empty, and then the hot-word
                        // layout is left as it was.
                        if (searchEntity.isSuccess()) {
                            entityRecommend = searchEntity.getEntity();
                            // Titles keep the server's order, so tag i in the layout matches
                            // entityRecommend.get(i).
                            List<String> SearchFlowLayoutName = new ArrayList<>();
                            if (entityRecommend != null && entityRecommend.size() > 0) {
                                for (SearchEntity.EntityBean bean : entityRecommend) {
                                    SearchFlowLayoutName.add(bean.getTitle());
                                }
                                searchActivity.SearchFlowLayout(SearchFlowLayoutName);
                            }
                        } else {
                            Utils.setToast(searchEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void netWorking(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // Always asks for page 1 with 30 results; there is no paging for search results.
        map.put("currentPage", "1");
        map.put("pageSize", "30");
        map.put(nameKey, name);
        courseSearchClassInterface.netWorking(listUrl, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "搜索页面联网失败==" + e.getLocalizedMessage());
                        Utils.setToast("搜索失败，请检查网络");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The activity receives the reply as raw JSON text made by Gson and parses
                        // it itself.
                        searchActivity.showNetData(new Gson().toJson(o));
                    }
                });
        // Runs right after the request is subscribed, so the keyword enters history whether or not
        // the request later succeeds.
        addLocalData(name);
    }

    /**
     * Inserts only when no row has this type and name, so repeating a search adds no second row
     * and does not move the existing one.
     */
    private void addLocalData(String name) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<brasaro.brasaro.data.greendaoentity.SearchEntity> list = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq(type), SearchEntityDao.Properties.SearchName.eq(name)).build().list();
        if (list.size() <= 0) {
            brasaro.brasaro.data.greendaoentity.SearchEntity entity = new brasaro.brasaro.data.greendaoentity.SearchEntity();
            entity.setType(type);
            entity.setSearchName(name);
            searchEntityDao.insert(entity);
        }
    }

    @Override
    public void queryHistoryData() {
        // No order clause is given, so names come back in whatever order the query returns them.
        List<brasaro.brasaro.data.greendaoentity.SearchEntity> list = GreenDaoManager.getInstance().getSession().getSearchEntityDao().queryBuilder().where(SearchEntityDao.Properties.Type.eq(type)).build().list();
        List<String> listName = new ArrayList<>();
        for (brasaro.brasaro.data.greendaoentity.SearchEntity entity : list) {
            listName.add(entity.getSearchName());
        }
        searchActivity.ListName(listName);
    }

    @Override
    public void clearSingleSearchData(String name) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // unique() expects zero or one match. addLocalData keeps at most one row per type and
        // name, and a null result means nothing is deleted.
        brasaro.brasaro.data.greendaoentity.SearchEntity searchEntity = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq(type), SearchEntityDao.Properties.SearchName.eq(name)).build().unique();
        if (searchEntity != null) {
            searchEntityDao.delete(searchEntity);
        }
    }

    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Deletes only this kind's rows, in one transaction; other kinds' history stays.
        searchEntityDao.deleteInTx(searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq(type)).build().list());
    }

    /**
     * Result rows are tapped through the adapters SearchActivity sets on rv_content.
     */
    @Override
    public void setOnListener(int position) {
    }

    /**
     * A hot word is searched like a tapped history row.
     */
    @Override
    public void setOnHotRecommendListener(int position) {
        // Bounds check so a tap on an index the current list no longer has does nothing.
        if (entityRecommend != null && position < entityRecommend.size()) {
            String name = entityRecommend.get(position).getTitle();
            // Putting the word in the search box before searching keeps the box and the results in
            // step; netWorking also saves it to history.
            searchActivity.etSearch.setText(name);
            netWorking(name);
        }
    }
}
