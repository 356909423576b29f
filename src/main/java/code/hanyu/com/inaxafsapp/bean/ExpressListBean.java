package code.hanyu.com.inaxafsapp.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * tool/logistics: {"list":[{"id","name"}]}, the express companies.
 */
public class ExpressListBean {

    public List<ListBean> list;

    public static class ListBean extends BaseIndexPinyinBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The company name is what the list is sorted and indexed by.
         */
        @Override
        public String getTarget() {
            return name;
        }
    }
}
