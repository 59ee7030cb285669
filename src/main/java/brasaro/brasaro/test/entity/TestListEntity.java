/*
 * Holds one page of the paper list reply together with the list screen's filter choices, as plain
 * fields with getters. PageBean carries totalPageSize and a last flag for paging, and paperList
 * holds this page's papers. The four filter lists give ids or request keys with their labels.
 * Neither the outer class nor any nested class here is Serializable, so none of them can be put in
 * a bundle.
 */
package brasaro.brasaro.test.entity;

import java.util.List;

/**
 * A page of papers with the filters of the paper list: member types, paper types, subjects and
 * sell types.
 */
public class TestListEntity {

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

        /**
         * totalPageSize and last are both taken as sent, and nothing checks that they agree. For
         * example, last false on page 3 of a totalPageSize of 3 would be kept as is.
         */
        private PageBean page;
        /**
         * Shares its simple name with TestDetailsEntity's QueryPaperBean but holds only
         * bargainCount; the two types are not interchangeable.
         */
        private QueryPaperBean queryPaper;
        private List<PaperListBean> paperList;
        private List<MemberTypeListBean> memberTypeList;
        private List<PaperTypeListBean> paperTypeList;
        private List<SonSubjectListBean> sonSubjectList;
        /** Pairs of request key and label, e.g. ["examPaper", "试卷"]. */
        private List<List<String>> sellTypeList;

        public PageBean getPage() {
            return page;
        }

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public List<PaperTypeListBean> getPaperTypeList() {
            return paperTypeList;
        }

        public List<SonSubjectListBean> getSonSubjectList() {
            return sonSubjectList;
        }

        /**
         * Each inner list is read by index, 0 for the request key and 1 for the label. Nothing
         * checks the length, so get(1) on a one-element pair throws IndexOutOfBoundsException.
         */
        public List<List<String>> getSellTypeList() {
            return sellTypeList;
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class QueryPaperBean {

            private int bargainCount;

            public int getBargainCount() {
                return bargainCount;
            }
        }

        /**
         * Has the same fields as TestDetailsEntity's RecommendPaperListBean but is a separate type
         * that is not Serializable, so moving data between them means copying field by field.
         */
        public static class PaperListBean {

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
         * MemberTypeListBean and PaperTypeListBean both hold an id and a title but are separate
         * types, so each filter list needs its own handling.
         */
        public static class MemberTypeListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class PaperTypeListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Same shape as TestFragmnetEntity's ExamSubjectListBean but a different type, so
         * GvTestDialogAdapter cannot take a list of these without a copy.
         */
        public static class SonSubjectListBean {

            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
