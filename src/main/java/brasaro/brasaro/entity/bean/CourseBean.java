package brasaro.brasaro.entity.bean;

/**
 * A recommended course or live course on the recommend page.
 */
public class CourseBean {

    private int courseId;
    private String courseName;
    private String logo;
    private double currentPrice;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLogo() {
        return logo;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }
}
