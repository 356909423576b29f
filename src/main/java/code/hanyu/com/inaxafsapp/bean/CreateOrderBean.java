package code.hanyu.com.inaxafsapp.bean;

/**
 * goods/create_order: {"out_trade_no":"…"}, the number of the new order.
 */
public class CreateOrderBean {

    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
