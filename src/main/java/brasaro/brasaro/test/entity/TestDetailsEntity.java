/*
 * Holds the details reply of one paper, package or practice as plain fields with getters and no
 * logic. Its EntityBean groups the paper itself, the papers listed under it, recommendations,
 * users, the user's record, the bargain objects, and flags and counts about the user. Only
 * QueryPaperBean, RecommendPaperListBean and UserListBean implement Serializable. Those can be
 * passed in a bundle on their own; EntityBean and the other nested beans cannot.
 */
package brasaro.brasaro.test.entity;

import java.io.Serializable;
import java.util.List;

import brasaro.brasaro.entity.bean.BargainActivityDtoBean;

/**
 * The details of a paper, package or practice: what it holds, the user's rights and records on
 * it, recommended papers and who has done it.
 */
public class TestDetailsEntity {

    private String message;
    private boolean success;
    /**
     * Null when the reply had no entity key; check isSuccess and null first.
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

        private QueryPaperBean queryPaper;
        /**
         * Unlike the recommendPaperList beans, which also carry sellingPrice and joinNum and are
         * Serializable, these beans carry neither and cannot go in a bundle.
         */
        private List<PaperListBean> paperList;
        private List<RecommendPaperListBean> recommendPaperList;
        private List<UserListBean> userList;
        /** Non-null when the user has a record on the paper. */
        private PaperRecordBean paperRecord;
        private BargainActivityDtoBean bargainActivityDto;
        /**
         * Carries only an id; null when the reply has no such object.
         */
        private BargainPublishDtoBean bargainPublishDto;
        /** Whether the user has bought it or may do it free. */
        private boolean isOk;
        private boolean isFavorites;
        private boolean hasVip;
        private boolean enroll;
        /**
         * Both counts are read as the reply gives them; nothing here derives one from the other or
         * from either joinFrequency.
         */
        private int doPaperRecordNum;
        private int remainderDoPaperRecordNum;
        /**
         * A separate value from queryPaper's joinFrequency. The two are read from different
         * objects, and nothing keeps them equal.
         */
        private int joinFrequency;
        /** Id of the user's last record, 0 for none. */
        private int lastPaperRecord;

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public List<RecommendPaperListBean> getRecommendPaperList() {
            return recommendPaperList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public PaperRecordBean getPaperRecord() {
            return paperRecord;
        }

        public BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public BargainPublishDtoBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        /**
         * The getter keeps the field name after "is", hence isIsOk and isIsFavorites. A false may
         * mean either that the reply said false or that the key was absent, since both give the
         * default.
         */
        public boolean isIsOk() {
            return isOk;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public boolean isHasVip() {
            return hasVip;
        }

        public boolean isEnroll() {
            return enroll;
        }

        public int getDoPaperRecordNum() {
            return doPaperRecordNum;
        }

        public int getRemainderDoPaperRecordNum() {
            return remainderDoPaperRecordNum;
        }

        public int getJoinFrequency() {
            return joinFrequency;
        }

        public int getLastPaperRecord() {
            return lastPaperRecord;
        }

        /**
         * Serializable on its own, so the paper's data can be handed on in a bundle without the
         * rest of the reply.
         */
        public static class QueryPaperBean implements Serializable {

            private int id;
            private String name;
            private String title;
            private String subjectName;
            private String sellType;
            /**
             * Read as sent; the class does no rounding or formatting of the price.
             */
            private double sellingPrice;
            private int qstCount;
            private String info;
            private String level;
            private String address;
            /**
             * Start and end stay strings; nothing here parses or orders them, so any time
             * comparison needs the caller to parse them first.
             */
            private String startExamTime;
            private String endExamTime;
            /** Minutes after the exam ends before the result shows. */
            private int delayTime;
            private String timeType;
            private String validityType;
            private String validityData;
            /** How many times it may be done, 0 for no limit. */
            private int joinFrequency;
            private int virtualSell;
            private String shareUrl;
            private String buttonTitle;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getSellType() {
                return sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public int getQstCount() {
                return qstCount;
            }

            public String getInfo() {
                return info;
            }

            public String getLevel() {
                return level;
            }

            public String getAddress() {
                return address;
            }

            public String getStartExamTime() {
                return startExamTime;
            }

            public String getEndExamTime() {
                return endExamTime;
            }

            public int getDelayTime() {
                return delayTime;
            }

            public String getTimeType() {
                return timeType;
            }

            public String getValidityType() {
                return validityType;
            }

            public String getValidityData() {
                return validityData;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }
        }

        /**
         * Shares its simple name with TestListEntity's PaperListBean, a different type with more
         * fields. Refer to it through its outer classes when both are in scope.
         */
        public static class PaperListBean {

            private int id;
            private String name;
            private String sellType;
            private int joinFrequency;
            private int qstCount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public int getQstCount() {
                return qstCount;
            }
        }

        public static class RecommendPaperListBean implements Serializable {

            private int id;
            private String name;
            private String sellType;
            private double sellingPrice;
            private int joinNum;
            private int joinFrequency;
            private int qstCount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public int getQstCount() {
                return qstCount;
            }
        }

        /**
         * Holds only a display name and a picture string for each listed user, and is Serializable
         * so single entries can travel alone.
         */
        public static class UserListBean implements Serializable {

            private String displayName;
            private String picImg;

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }
        }

        /**
         * Has no fields to hold data, so the only thing a caller can learn from it is whether it
         * is null.
         */
        public static class PaperRecordBean {

        }

        public static class BargainPublishDtoBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
