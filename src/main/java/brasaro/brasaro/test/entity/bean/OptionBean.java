package brasaro.brasaro.test.entity.bean;

import java.io.Serializable;

/**
 * One option of a question.
 */
public class OptionBean implements Serializable {

    /** The option's letter, "A" to "F". */
    private String optOrder;
    private String optContent;
    /** How many users chose this option. */
    private int optOrderNum;
    private int qstType;
    /** The letters of the right answer. */
    private String optAnswer;

    public String getOptOrder() {
        return optOrder;
    }

    public String getOptContent() {
        return optContent;
    }

    public int getOptOrderNum() {
        return optOrderNum;
    }

    public int getQstType() {
        return qstType;
    }

    public String getOptAnswer() {
        return optAnswer;
    }
}
