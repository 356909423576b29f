package code.hanyu.com.inaxafsapp.bean;

/**
 * One product of goods/lists and goods/search: {"id","name","thumb","price","market_price","sales"};
 * thumb is a path under /pic/, prices and sales are text.
 */
public class GoodsBean {

    private String id;
    private String name;
    private String thumb;
    private String price;
    private String sales;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }
}
