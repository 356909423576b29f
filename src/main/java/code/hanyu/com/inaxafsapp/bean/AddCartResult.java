package code.hanyu.com.inaxafsapp.bean;

/**
 * goods/add_cart: {"cart":"3"}, the number of goods now in the cart.
 */
public class AddCartResult {

    private String cart;

    public String getCart() {
        return cart;
    }
}
