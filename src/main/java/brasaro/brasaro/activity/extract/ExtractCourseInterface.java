/*
 * Declares a single callback method that receives a type string.
 */
package brasaro.brasaro.activity.extract;

/**
 * Describe：抽取回调
 */

public interface ExtractCourseInterface {
    void SharkNotice(String type);
}
