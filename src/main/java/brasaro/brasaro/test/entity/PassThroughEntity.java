package brasaro.brasaro.test.entity;

import java.util.List;

import brasaro.brasaro.test.entity.bean.QuestionBean;

/**
 * Reply of /webapp/exam/passThrough: the player's current level of a pass-through paper, its
 * questions and who cleared it.
 */
public class PassThroughEntity {

    private String message;
    private boolean success;
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /** The paper, in the same shape as a practice's. */
        private PractiseEntity.EntityBean.ExamPaperBean examPaper;
        /** The current level, from 1, of levelCount. */
        private int ptNumber;
        private int levelCount;
        private List<QuestionBean> queryQuestionList;
        /** The fastest player who cleared the level ("" if nobody has), and his time in seconds. */
        private String holderName;
        private int costTime;
        /** How many players cleared the level. */
        private int userCount;

        public PractiseEntity.EntityBean.ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public int getPtNumber() {
            return ptNumber;
        }

        public int getLevelCount() {
            return levelCount;
        }

        public List<QuestionBean> getQueryQuestionList() {
            return queryQuestionList;
        }

        public String getHolderName() {
            return holderName;
        }

        public int getCostTime() {
            return costTime;
        }

        public int getUserCount() {
            return userCount;
        }
    }
}
