/*
 * price is kept as the server's string rather than a number, and VipPayAdapter3 shows it as
 * received.
 */
package cn.zalronor.inputmethod.bean.response;

import com.google.gson.annotations.SerializedName;

public class GoodsInfoCliVo {
    private long id;
    /**
     * The reply key is goodsName, and it is read into name.
     */
    @SerializedName("goodsName")
    private String name;
    private String price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
