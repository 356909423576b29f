/*
 * Holds a list of address records. Both the outer class and its nested record implement
 * Serializable, so the whole list can go through Java serialization; PrepareOrderBean reuses the
 * nested record type for its address field.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable{
        public String id;
        public String user_id;
        public String address;
        public String city;
        public String region;
        public String province;
        public String name;
        public String phone;
        public String main;
        public String ctime;
        public String postcode;
    }
}
