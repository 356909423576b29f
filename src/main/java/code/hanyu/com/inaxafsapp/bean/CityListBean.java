package code.hanyu.com.inaxafsapp.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * tool/region: {"list":[{"id","name","key"}]}; the provinces for name "", else the regions under the
 * named one. key is the index letter of the name.
 */
public class CityListBean {

    public List<ListBean> list;

    public static class ListBean extends BaseIndexPinyinBean {

        private String id;
        private String name;
        private String key;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * The name is what the list is sorted and indexed by.
         */
        @Override
        public String getTarget() {
            return name;
        }
    }
}
