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

        private String name;
        private String key;

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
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
