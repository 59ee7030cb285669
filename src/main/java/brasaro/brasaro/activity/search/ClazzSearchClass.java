package brasaro.brasaro.activity.search;

/**
 * Class search: classes by name, history rows of type "clazz".
 */
public class ClazzSearchClass extends CourseSearchClass {
    public ClazzSearchClass() {
        super("clazz", "/webapp/class/searchRecommendWords", "/webapp/front/classlist", "courseName");
    }
}
