package brasaro.brasaro.test.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open exam screens, newest on top.
 */
public class ExamActivityManage {
    private static final ExamActivityManage instance = new ExamActivityManage();
    private final Stack<Activity> activities = new Stack<>();

    public static ExamActivityManage getExamActivityManage() {
        return instance;
    }

    public void AddActivity(Activity activity) {
        activities.push(activity);
    }

    /**
     * Drops the newest screen, the one being destroyed.
     */
    public void RemveCurent() {
        if (!activities.isEmpty()) {
            activities.pop();
        }
    }
}
