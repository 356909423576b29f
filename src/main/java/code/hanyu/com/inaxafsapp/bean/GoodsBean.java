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
    private String market_price;
    private String sales;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
