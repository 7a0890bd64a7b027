/*
 * Adds a goods id and a payment type, both long and 0 until set, to UserRequestBean; toString
 * returns fastjson's JSON built from the getters.
 */
package cn.zalronor.inputmethod.bean.request;

import com.alibaba.fastjson.JSONObject;

public class PayRequestBean extends UserRequestBean {
  private long goodsId;
  private long payType;//支付方式


  public long getGoodsId() {
    return goodsId;
  }

  public void setGoodsId(long goodsId) {
    this.goodsId = goodsId;
  }

  public long getPayType() {
    return payType;
  }

  public void setPayType(long payType) {
    this.payType = payType;
  }

  @Override
  public String toString() {
    return JSONObject.toJSON(this).toString();
  }
}
