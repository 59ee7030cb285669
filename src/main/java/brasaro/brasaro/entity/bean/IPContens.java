/*
 * Holds a list of IpBean items in a public field, with a matching getter and setter.
 */
package brasaro.brasaro.entity.bean;

import java.util.List;

public class IPContens {

    public List<IpBean> list;

    public List<IpBean> getList() {
        return list;
    }

    public void setList(List<IpBean> list) {
        this.list = list;
    }
}
