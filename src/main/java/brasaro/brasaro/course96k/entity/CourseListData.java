package brasaro.brasaro.course96k.entity;

/**
 * A lesson given to the video player: its address and its name.
 */
public class CourseListData {

    public String courseUrl;
    public String courseName;
}
