package brasaro.brasaro.test.entity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A question of a paper or a practice, with the user's answer to it. Result pages list these in a
 * multi-type adapter.
 */
public class QuestionBean implements Serializable, MultiItemEntity {

    private int id;
    private int qstId;
    /**
     * 4 is a comprehensive question whose sub-questions are in queryQuestionList; 6 and 7 have no
     * options.
     */
    private int qstType;
    private String qstContent;
    private String qstAnalyze;
    private String optAnswer;
    private List<OptionBean> options;
    private List<String> fillList;
    private List<QuestionBean> queryQuestionList;
    private String userAnswer;
    private List<String> userFillList;
    /** Above 0 when the question is among the user's favourites. */
    private int favoritesId;
    private String noteContent;
    /** The number the result page shows, set by the app. */
    private int nu;
    private int sort;
    private double score;
    private int pointId;
    private String pointName;
    private int paperMiddleId;
    private String isAsr;
    /** 1 when the user's answer was wrong. */
    private int status;

    public int getId() {
        return id;
    }

    public int getQstId() {
        return qstId;
    }

    public void setQstId(int qstId) {
        this.qstId = qstId;
    }

    public int getQstType() {
        return qstType;
    }

    public String getQstContent() {
        return qstContent;
    }

    public String getQstAnalyze() {
        return qstAnalyze;
    }

    public String getOptAnswer() {
        return optAnswer;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    public List<String> getFillList() {
        return fillList;
    }

    public List<QuestionBean> getQueryQuestionList() {
        return queryQuestionList;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public List<String> getUserFillList() {
        return userFillList;
    }

    public void setUserFillList(List<String> userFillList) {
        this.userFillList = userFillList;
    }

    public int getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public int getNu() {
        return nu;
    }

    public void setNu(int nu) {
        this.nu = nu;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public double getScore() {
        return score;
    }

    public int getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public int getPaperMiddleId() {
        return paperMiddleId;
    }

    public String getIsAsr() {
        return isAsr;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A comprehensive question (qstType 4) is shown with its own layout, type 1; every other
     * question with type 0.
     */
    @Override
    public int getItemType() {
        return qstType == 4 ? 1 : 0;
    }
}
