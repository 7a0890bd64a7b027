/*
 * Holds a request payload of any type with two integer flags whose defaults come from
 * MyUtils.isMyDebug(), and turns itself into JSON text through fastjson.
 */
package cn.zalronor.inputmethod.bean.request;

import cn.zalronor.inputmethod.utils.MyUtils;

import com.alibaba.fastjson.JSONObject;

public class ContentRequestBean {
    private Object content;
    /**
     * Both defaults are chosen each time an instance is constructed, and a later setter call
     * replaces them.
     */
    private int cipher = MyUtils.isMyDebug()?200:0;//0 明文，　200 密文
    private int noAes = MyUtils.isMyDebug()?1:0;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public int getCipher() {
      return cipher;
    }

    public void setCipher(int cipher) {
      this.cipher = cipher;
    }

    public int getNoAes() {
      return noAes;
    }

    public void setNoAes(int noAes) {
      this.noAes = noAes;
    }

    @Override
    public String toString() {
        // fastjson builds the JSON from the getters, so the output carries content, cipher and
        // noAes.
        return JSONObject.toJSON(this).toString();
    }
}
