/*
 * Supplies exam searches to SearchActivity: it fetches recommended words and exam lists through
 * Retrofit with RxJava, and keeps a local search history as greenDAO rows whose type is "test".
 * SearchThis must be called first, because it stores the activity and builds the Retrofit service
 * that the network methods and callbacks use. Network calls run on the io scheduler and deliver
 * results on the main thread, where they go back to the activity as flow-layout titles or as a
 * JSON string. History methods read and write the database on the caller's thread, and tap
 * handlers start activities through one shared Intent.
 */
package brasaro.brasaro.activity.search;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.data.greendao.SearchEntityDao;
import brasaro.brasaro.entity.SearchEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.test.entity.TestListEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestSearchClass implements SearchInterface.SearchThis {
    /**
     * Holds the last successful recommendation list so setOnHotRecommendListener can map a tapped
     * position back to its item; its order matches the titles given to the flow layout.
     */
    private List<SearchEntity.EntityBean> entityRecommend;
    private List<TestListEntity.EntityBean.PaperListBean> paperList;
    private SearchActivity searchActivity;
    brasaro.brasaro.activity.search.TestSearchClass.TestSearchClassInterface testSearchClassInterface;
    /**
     * One Intent is reused for every navigation; each launch overwrites its target class and, for
     * detail screens, its memberPaperId extra.
     */
    private Intent intent=new Intent();

    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity=searchActivity;
        // Builds the service proxy from the shared Retrofit instance; until this runs,
        // testSearchClassInterface is null and the network methods cannot be used.
        testSearchClassInterface= RetrofitManager.getInstace().create(brasaro.brasaro.activity.search.TestSearchClass.TestSearchClassInterface.class);
    }

    //热门搜索的网络接口
    private interface TestSearchClassInterface {
        @POST("/webapp/exam/searchRecommendWords")
        Observable<SearchEntity> getSearchRecommend();
        /**
         * The response is declared as Object, so Gson parses it into generic maps and lists rather
         * than a typed entity, and onNext serializes it back to JSON.
         */
        @POST("/webapp/exam/list")
        Observable<Object> netWorking(@QueryMap HashMap<String, String> stringStringMap);
    }
    @Override
    public void getSearchRecommend() {
        // subscribeOn puts the request on the io scheduler and observeOn brings onNext and onError
        // back to the main thread, where the activity's views can be touched.
        testSearchClassInterface.getSearchRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the flow layout keeps whatever it showed
                        // before.
                        Log.e("TAG","考试搜索推荐联网错误："+e.getMessage());
                    }

                    @Override
                    public void onNext(SearchEntity searchEntity) {
                        // On success, titles are copied in server order: entities [A, B] give
                        // ["A", "B"], so position 1 in the layout refers to
                        // entityRecommend.get(1). An empty or null list leaves the layout
                        // untouched, although entityRecommend is still replaced.
                        if (searchEntity.isSuccess()) {
                            entityRecommend = searchEntity.getEntity();
                            List<String> SearchFlowLayoutName = new ArrayList<>();
                            if (entityRecommend != null && entityRecommend.size() > 0) {
                                for (int i = 0; i < entityRecommend.size(); i++) {
                                    SearchFlowLayoutName.add(entityRecommend.get(i).getTitle());
                                }
                                searchActivity.SearchFlowLayout(SearchFlowLayoutName);
                            }
                        } else {
                            // An unsuccessful response shows the server's message as a toast.
                            Utils.setToast(searchEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void netWorking(String NAME) {
        // The query asks for page 1 with 30 results, with subject, type and member type set to "0"
        // and an empty sellType, so only the name narrows the results; token and tokenTime come
        // from Constants.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("isBargainIng", "false");
        map.put("currentPage", "1");
        map.put("pageSize", "30");
        map.put("subjectId", "0");
        map.put("sellType", "");
        map.put("type", "0");
        map.put("memberTypeId", "0");
        map.put("name", NAME);
        testSearchClassInterface.netWorking(map)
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
                        // A new Gson turns the parsed Object back into a JSON string, which the
                        // activity then parses as it needs.
                        searchActivity.showNetData(new Gson().toJson(o));
                    }
                });
        // History is recorded right after subscribing and before any response arrives, so the name
        // is stored even when the request fails.
        addLocalData(NAME);
    }
    //新增一条名字的数据
    private void addLocalData(String name) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Searches for an existing row with the same type and name; inserting only when none is
        // found keeps this class from adding a second row for a name, and clearSingleSearchData's
        // unique() relies on that.
        List<brasaro.brasaro.data.greendaoentity.SearchEntity> list = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("test"), SearchEntityDao.Properties.SearchName.eq(name)).build().list();
        if (list.size() <= 0) {
            brasaro.brasaro.data.greendaoentity.SearchEntity entity = new brasaro.brasaro.data.greendaoentity.SearchEntity();
            entity.setType("test");
            entity.setSearchName(name);
            searchEntityDao.insert(entity);
        }
    }

    //获取数据库集合
    @Override
    public void queryHistoryData() {
        // Names are passed on in the order the query returns them; no sorting is applied here.
        List<brasaro.brasaro.data.greendaoentity.SearchEntity> list = GreenDaoManager.getInstance().getSession().getSearchEntityDao().queryBuilder().where(SearchEntityDao.Properties.Type.eq("test")).build().list();
        List<String> listName = new ArrayList<>();
        for (brasaro.brasaro.data.greendaoentity.SearchEntity entity : list) {
            listName.add(entity.getSearchName());
        }
        searchActivity.ListName(listName);
    }

    //清楚某个搜索历史
    @Override
    public void clearSingleSearchData(String name) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // If no row matches the name, unique() returns null and nothing is deleted.
        brasaro.brasaro.data.greendaoentity.SearchEntity searchEntity1 = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("test"), SearchEntityDao.Properties.SearchName.eq(name)).build().unique();
        if (searchEntity1 != null) {
            searchEntityDao.delete(searchEntity1);
        }
    }

    //清除所有历史记录
    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Only rows of type "test" are removed, one delete call per row; rows of other types in
        // the same table stay.
        List<brasaro.brasaro.data.greendaoentity.SearchEntity> searchEntityList = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("test")).build().list();
        if (searchEntityList != null && searchEntityList.size() > 0) {
            for (brasaro.brasaro.data.greendaoentity.SearchEntity entity : searchEntityList) {
                searchEntityDao.delete(entity);
            }
        }
    }

    //点击每一条数据
    @Override
    public void setOnListener(int position) {
        if (paperList != null && paperList.size() > 0) {
            intent.setClass(searchActivity, TestDetailsActivity.class);
            intent.putExtra("memberPaperId", paperList.get(position).getId());
            searchActivity.startActivity(intent);
        }
    }

    @Override
    public void setOnHotRecommendListener(int position) {
        //如果用户已经登录
        if (Constants.ID > 0) {
            // The check covers only a null or empty list; position is assumed to be in range. The
            // tapped title is added to history before its details open.
            if (entityRecommend != null && entityRecommend.size() > 0) {
                addLocalData(entityRecommend.get(position).getTitle());
                intent.setClass(searchActivity, TestDetailsActivity.class);
                intent.putExtra("memberPaperId", entityRecommend.get(position).getId());
                searchActivity.startActivity(intent);
            }
        } else {
            // When Constants.ID is not positive, the tap opens SearchSchoolInActivity as the root
            // of a new task and clears the existing back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(searchActivity, SearchSchoolInActivity.class);
            searchActivity.startActivity(intent);
        }
    }
}
