package brasaro.brasaro.test.utlis;

import android.text.TextUtils;

/**
 * 考试相关工具
 */
public class TestUtlis {

    /**
     * The label shown for a paper's sellType, as in the paper list; null for an unknown type.
     */
    public static String Selltype(String sellType) {
        if (TextUtils.equals(sellType, "examPackage")) {
            return "考试套餐";
        } else if (TextUtils.equals(sellType, "passThrough")) {
            return "闯关";
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            return "练习题库";
        } else if (TextUtils.equals(sellType, "examPaper")) {
            return "试卷";
        } else if (TextUtils.equals(sellType, "examTimed")) {
            return "定时试卷";
        }
        return null;
    }
}
