package brasaro.brasaro.activity.search;

/**
 * News search: articles by title, history rows of type "infomation".
 */
public class InfomationSearchClass extends CourseSearchClass {
    public InfomationSearchClass() {
        super("infomation", "/webapp/article/searchRecommendWords", "/webapp/showlist", "title");
    }
}
