package code.hanyu.com.inaxafsapp.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A city name for the city list (the located-city header carries one).
 */
public class CityBean extends BaseIndexPinyinBean {

    private String city;

    public CityBean(String city) {
        this.city = city;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
