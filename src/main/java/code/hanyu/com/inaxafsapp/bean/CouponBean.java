/*
 * A coupon record that implements Parcelable, so it can be packed into and rebuilt from an Android
 * Parcel. writeToParcel writes fourteen strings and then one byte, and the Parcel constructor
 * reads them back in that same order; CREATOR calls that constructor. A Parcel stores values by
 * position, not by name, so adding, removing or reordering a field means changing both methods the
 * same way.
 */
package code.hanyu.com.inaxafsapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {


    public String id;
    public String coupon_name;
    public String ctime;
    public String money;
    public String use_line;
    public String goods_id;
    public String goods_name;
    public String c_num;
    public String stock_num;
    public String user_num;
    public String start_time;
    public String end_time;
    public String coupon_id;
    public String hasCoupon;
    /**
     * Written to the Parcel as one byte, 1 for true and 0 for false.
     */
    public boolean isCheck;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.coupon_name);
        dest.writeString(this.ctime);
        dest.writeString(this.money);
        dest.writeString(this.use_line);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.c_num);
        dest.writeString(this.stock_num);
        dest.writeString(this.user_num);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.coupon_id);
        dest.writeString(this.hasCoupon);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every String field null and isCheck false.
     */
    public CouponBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them; reading one out of place
     * would shift every later value into the wrong field.
     */
    protected CouponBean(Parcel in) {
        this.id = in.readString();
        this.coupon_name = in.readString();
        this.ctime = in.readString();
        this.money = in.readString();
        this.use_line = in.readString();
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.c_num = in.readString();
        this.stock_num = in.readString();
        this.user_num = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.coupon_id = in.readString();
        this.hasCoupon = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.isCheck = in.readByte() != 0;
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Creator contract requires.
            return new CouponBean[size];
        }
    };
}
