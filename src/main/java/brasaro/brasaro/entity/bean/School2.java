/*
 * Holds the school search reply as nested beans: the reply wraps an entity that wraps the list of
 * merchants, each with a name and a domain. Every level may be null when the reply lacks it.
 */
package brasaro.brasaro.entity.bean;

import java.util.List;

/**
 * Reply of /webapp/merchant/list: the schools found by name or by domain.
 */
public class School2 {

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

        private List<MerchantListBean> merchantList;

        public List<MerchantListBean> getMerchantList() {
            return merchantList;
        }

        public static class MerchantListBean {

            private String merchantName;
            /**
             * The field keeps its spelling, because a name-based parser reads the reply's key into
             * the field of the same name.
             */
            private String merchantDomin;

            public String getMerchantName() {
                return merchantName;
            }

            public String getMerchantDomin() {
                return merchantDomin;
            }
        }
    }
}
