/*
 * Declares the screen callbacks for raw JSON results and history names. The nested SearchThis
 * lists what a search backend supplies: recommendations, queries, history upkeep and tap handling.
 */
package brasaro.brasaro.activity.search;

import java.util.List;

public interface SearchInterface {
    void showNetData(String json);

    void ListName(List<String> list);

    interface SearchThis{
        void SearchThis(SearchActivity searchActivity);
        void getSearchRecommend();
        void netWorking(String name);
        void queryHistoryData();
        void clearSingleSearchData(String s);
        void clearAllSearchData();
        void setOnListener(int position);
        void setOnHotRecommendListener(int position);
    }
}
