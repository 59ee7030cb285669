/*
 * Holds a nested, mutable data tree: a top-level record with a message, a success flag and one
 * EntityBean. That EntityBean carries a PageBean of paging numbers and a list of PaperListBean
 * records, and each of those may carry its own list of QueryPaperListBean records. Every class is
 * a plain container with private fields and one getter and setter per field; no method computes,
 * validates or copies anything. Data goes in through the setters and comes out through the
 * getters, in any order. Unset int fields read 0, booleans false, and Strings and Lists null, so
 * callers must tell an absent value from a real zero themselves.
 */
package brasaro.brasaro.entity;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one; a fresh instance has
 * message and entity null and success false until the setters are called.
 */
public class MyTestEntity {

    private String message;
    /**
     * Primitive boolean, so there is no unset state: an instance whose setter was never called
     * reports false from isSuccess, the same as an explicit failure.
     */
    private boolean success;
    /**
     * Null until setEntity runs; a chain such as getEntity().getPage().getCurrentPage() throws
     * NullPointerException at the first null link, so callers check each level.
     */
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through the returned
     * EntityBean are seen by this instance and by anyone else holding it.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created with new MyTestEntity.EntityBean() without an enclosing
     * MyTestEntity; it only pairs one PageBean with one list of PaperListBean.
     */
    public static class EntityBean {

        private PageBean page;
        /**
         * Kept exactly as handed to setPaperList: null and an empty list stay distinct, and the
         * list may hold null elements or duplicates, since nothing here checks.
         */
        private List<PaperListBean> paperList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Hands back the same List object, so adding or removing elements through the result
         * changes this bean's contents; an unmodifiable list passed to the setter stays
         * unmodifiable here.
         */
        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public void setPaperList(List<PaperListBean> paperList) {
            this.paperList = paperList;
        }

        /**
         * Four int counters and three boolean flags, each stored on its own; no method derives one
         * from another or checks that they agree.
         */
        public static class PageBean {

            private int currentPage;
            private int pageSize;
            /**
             * Not computed from the other fields: with totalResultSize 25 and pageSize 10,
             * getTotalPageSize still returns 0 unless setTotalPageSize(3) was called, and a
             * pageSize of 0 causes no division anywhere in this class.
             */
            private int totalPageSize;
            private int totalResultSize;
            /**
             * Independent of currentPage: setCurrentPage(1) leaves first at false, and first and
             * last may both be true or both be false, exactly as set.
             */
            private boolean first;
            private boolean last;
            /**
             * A stored flag only; nothing in this class reads it or changes any counting based on
             * it.
             */
            private boolean automaticCount;

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            public boolean isAutomaticCount() {
                return automaticCount;
            }

            public void setAutomaticCount(boolean automaticCount) {
                this.automaticCount = automaticCount;
            }
        }

        /**
         * A flat record of int counters, four Strings and one child list. Because every counter is
         * a primitive int, a value that was never set reads as 0 and cannot be told apart from a
         * real 0; changing a field to Integer would make the unset case null and break callers
         * that unbox it.
         */
        public static class PaperListBean {

            private int actualJoinNum;
            private int bargainCount;
            private int checkpointNum;
            private int classId;
            private int correctNum;
            private int doneCount;
            private int giveNumber;
            /**
             * Defaults to 0 when never set, so 0 cannot mark a record as lacking an id;
             * QueryPaperListBean has no id field at all.
             */
            private int id;
            private int joinFrequency;
            private int joinNum;
            /**
             * level, name, sellType and title are the only String fields in this class and the
             * only ones that read null when unset.
             */
            private String level;
            private String name;
            private int passNum;
            private int qstCount;
            private int queryLimit;
            private int questionNum;
            private int replyTime;
            private int sellNumber;
            private String sellType;
            /**
             * A whole int with no fractional part and no range check; negative values are stored
             * as given.
             */
            private int sellingPrice;
            private int sortNum;
            private int studyStatus;
            private int surplusNum;
            private int throughNum;
            private String title;
            private int userScore;
            private int virtualSell;
            /**
             * Typed as QueryPaperListBean, whose own queryPaperList is List<?>, so typed access
             * reaches one level below this record and anything deeper comes back as Object.
             */
            private List<QueryPaperListBean> queryPaperList;

            public int getActualJoinNum() {
                return actualJoinNum;
            }

            public void setActualJoinNum(int actualJoinNum) {
                this.actualJoinNum = actualJoinNum;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }

            public int getCheckpointNum() {
                return checkpointNum;
            }

            public void setCheckpointNum(int checkpointNum) {
                this.checkpointNum = checkpointNum;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public int getCorrectNum() {
                return correctNum;
            }

            public void setCorrectNum(int correctNum) {
                this.correctNum = correctNum;
            }

            public int getDoneCount() {
                return doneCount;
            }

            public void setDoneCount(int doneCount) {
                this.doneCount = doneCount;
            }

            public int getGiveNumber() {
                return giveNumber;
            }

            public void setGiveNumber(int giveNumber) {
                this.giveNumber = giveNumber;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public void setJoinFrequency(int joinFrequency) {
                this.joinFrequency = joinFrequency;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public void setJoinNum(int joinNum) {
                this.joinNum = joinNum;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPassNum() {
                return passNum;
            }

            public void setPassNum(int passNum) {
                this.passNum = passNum;
            }

            public int getQstCount() {
                return qstCount;
            }

            public void setQstCount(int qstCount) {
                this.qstCount = qstCount;
            }

            public int getQueryLimit() {
                return queryLimit;
            }

            public void setQueryLimit(int queryLimit) {
                this.queryLimit = queryLimit;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public int getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(int replyTime) {
                this.replyTime = replyTime;
            }

            public int getSellNumber() {
                return sellNumber;
            }

            public void setSellNumber(int sellNumber) {
                this.sellNumber = sellNumber;
            }

            /**
             * Returns null, not an empty string, when sellType was never set; calling equals on a
             * constant rather than on this result avoids a NullPointerException.
             */
            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public int getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(int sellingPrice) {
                // Stores the int unchanged; no rounding, scaling or unit conversion takes place.
                this.sellingPrice = sellingPrice;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public int getStudyStatus() {
                return studyStatus;
            }

            public void setStudyStatus(int studyStatus) {
                this.studyStatus = studyStatus;
            }

            public int getSurplusNum() {
                return surplusNum;
            }

            public void setSurplusNum(int surplusNum) {
                this.surplusNum = surplusNum;
            }

            public int getThroughNum() {
                return throughNum;
            }

            public void setThroughNum(int throughNum) {
                this.throughNum = throughNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public void setVirtualSell(int virtualSell) {
                this.virtualSell = virtualSell;
            }

            /**
             * Live reference, or null if setQueryPaperList was never called; iterate only after a
             * null check.
             */
            public List<QueryPaperListBean> getQueryPaperList() {
                return queryPaperList;
            }

            public void setQueryPaperList(List<QueryPaperListBean> queryPaperList) {
                this.queryPaperList = queryPaperList;
            }

            /**
             * Shares most counters with PaperListBean but has no id, joinFrequency, level, name,
             * sellingPrice or title, and adds sellTypeNum. The two are unrelated classes with no
             * conversion between them, so copying one into the other means calling each matching
             * getter and setter by hand.
             */
            public static class QueryPaperListBean {

                private int actualJoinNum;
                private int bargainCount;
                private int checkpointNum;
                private int classId;
                private int correctNum;
                private int doneCount;
                private int giveNumber;
                private int joinNum;
                private int passNum;
                private int qstCount;
                private int queryLimit;
                private int questionNum;
                private int replyTime;
                private int sellNumber;
                private String sellType;
                /**
                 * An int kept beside the String sellType; nothing links the two, so setting one
                 * leaves the other unchanged.
                 */
                private int sellTypeNum;
                private int sortNum;
                private int studyStatus;
                private int surplusNum;
                private int throughNum;
                private int userScore;
                private int virtualSell;
                /**
                 * Wildcard element type: the setter accepts a List of any element type and the
                 * getter yields elements only as Object, so readers must check and cast each one.
                 */
                private List<?> queryPaperList;

                public int getActualJoinNum() {
                    return actualJoinNum;
                }

                public void setActualJoinNum(int actualJoinNum) {
                    this.actualJoinNum = actualJoinNum;
                }

                public int getBargainCount() {
                    return bargainCount;
                }

                public void setBargainCount(int bargainCount) {
                    this.bargainCount = bargainCount;
                }

                public int getCheckpointNum() {
                    return checkpointNum;
                }

                public void setCheckpointNum(int checkpointNum) {
                    this.checkpointNum = checkpointNum;
                }

                public int getClassId() {
                    return classId;
                }

                public void setClassId(int classId) {
                    this.classId = classId;
                }

                public int getCorrectNum() {
                    return correctNum;
                }

                public void setCorrectNum(int correctNum) {
                    this.correctNum = correctNum;
                }

                public int getDoneCount() {
                    return doneCount;
                }

                public void setDoneCount(int doneCount) {
                    this.doneCount = doneCount;
                }

                public int getGiveNumber() {
                    return giveNumber;
                }

                public void setGiveNumber(int giveNumber) {
                    this.giveNumber = giveNumber;
                }

                public int getJoinNum() {
                    return joinNum;
                }

                public void setJoinNum(int joinNum) {
                    this.joinNum = joinNum;
                }

                public int getPassNum() {
                    return passNum;
                }

                public void setPassNum(int passNum) {
                    this.passNum = passNum;
                }

                public int getQstCount() {
                    return qstCount;
                }

                public void setQstCount(int qstCount) {
                    this.qstCount = qstCount;
                }

                public int getQueryLimit() {
                    return queryLimit;
                }

                public void setQueryLimit(int queryLimit) {
                    this.queryLimit = queryLimit;
                }

                public int getQuestionNum() {
                    return questionNum;
                }

                public void setQuestionNum(int questionNum) {
                    this.questionNum = questionNum;
                }

                public int getReplyTime() {
                    return replyTime;
                }

                public void setReplyTime(int replyTime) {
                    this.replyTime = replyTime;
                }

                public int getSellNumber() {
                    return sellNumber;
                }

                public void setSellNumber(int sellNumber) {
                    this.sellNumber = sellNumber;
                }

                public String getSellType() {
                    return sellType;
                }

                public void setSellType(String sellType) {
                    this.sellType = sellType;
                }

                public int getSellTypeNum() {
                    return sellTypeNum;
                }

                public void setSellTypeNum(int sellTypeNum) {
                    this.sellTypeNum = sellTypeNum;
                }

                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }

                public int getStudyStatus() {
                    return studyStatus;
                }

                public void setStudyStatus(int studyStatus) {
                    this.studyStatus = studyStatus;
                }

                public int getSurplusNum() {
                    return surplusNum;
                }

                public void setSurplusNum(int surplusNum) {
                    this.surplusNum = surplusNum;
                }

                public int getThroughNum() {
                    return throughNum;
                }

                public void setThroughNum(int throughNum) {
                    this.throughNum = throughNum;
                }

                public int getUserScore() {
                    return userScore;
                }

                public void setUserScore(int userScore) {
                    this.userScore = userScore;
                }

                public int getVirtualSell() {
                    return virtualSell;
                }

                public void setVirtualSell(int virtualSell) {
                    this.virtualSell = virtualSell;
                }

                /**
                 * Because the result is List<?>, code holding it can read elements as Object and
                 * remove them, but the compiler allows adding only null.
                 */
                public List<?> getQueryPaperList() {
                    return queryPaperList;
                }

                /**
                 * Any List compiles here, such as a List<String> or a List<QueryPaperListBean>;
                 * the element type is not kept, so a later reader can only tell which was stored
                 * by inspecting the elements.
                 */
                public void setQueryPaperList(List<?> queryPaperList) {
                    this.queryPaperList = queryPaperList;
                }
            }
        }
    }
}
