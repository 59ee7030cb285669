/*
 * Receives answers from question pages by section index and question index, optionally a
 * sub-question index, either whole or per blank.
 */
package brasaro.brasaro.test.Interface;

/**
 * 答案
 */

public interface AnswerInterface {

    void setUserAnswer(int questionsort, int position, String answer);

    void setUserAnswer(int questionsort, int position, int zhquestionnumber, String answer);

    void setUserFillList(int questionsort, int position, int ldid, String answer);

    void setUserFillList(int questionsort, int position, int zhquestionnumber, int ldid,String answer);
}
