/*
 * Holds the parsed exam-record reply: a message and success pair wraps an EntityBean whose only
 * content is the list of paper records, each with a sell type, name, update time and two scores.
 * Nothing here computes; screens read the records through the getters.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * The user's exam records: papers, practice and pass-through levels done, with their scores.
 */
public class ExamHistoryEntity {

    private String message;
    private boolean success;
    /**
     * Null by default, so check it before calling getQueryPaperRecordList().
     */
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

        private List<QueryPaperRecordListBean> queryPaperRecordList;

        public List<QueryPaperRecordListBean> getQueryPaperRecordList() {
            return queryPaperRecordList;
        }

        public static class QueryPaperRecordListBean {

            private String sellType;
            private String paperName;
            /**
             * Kept as the reply's text and not parsed into a date.
             */
            private String updateTime;
            /**
             * Both scores are doubles; a ratio such as 45 / 60 = 0.75 needs paperScore above zero,
             * and paperScore reads 0 when absent.
             */
            private double userScore;
            private double paperScore;

            public String getSellType() {
                return sellType;
            }

            public String getPaperName() {
                return paperName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public double getUserScore() {
                return userScore;
            }

            public double getPaperScore() {
                return paperScore;
            }
        }
    }
}
