/*
 * Holds the parsed reply for the user's certificates: a list of certificate entries and paging
 * info. Each entry keeps only an image URL. The page bean says how many pages exist and whether
 * this page is the last.
 */
package brasaro.brasaro.clazz.entity;

import java.util.List;

/**
 * Reply of /webapp/myCertificate: a page of the user's certificates.
 */
public class MyCredentialEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<CertificateApplyDtosBean> certificateApplyDtos;
        private PageBean page;

        public List<CertificateApplyDtosBean> getCertificateApplyDtos() {
            return certificateApplyDtos;
        }

        public PageBean getPage() {
            return page;
        }

        public static class CertificateApplyDtosBean {

            /**
             * Where the certificate picture is loaded from, kept as the text given.
             */
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            /**
             * True on the final page, so a caller can stop asking for more.
             */
            public boolean isLast() {
                return last;
            }
        }
    }
}
