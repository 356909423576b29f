/*
 * Holds a list of HomeBannerBean records under the field banner.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class HomeBannerListBean {

    public List<HomeBannerBean> banner;

}
