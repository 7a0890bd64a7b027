/*
 * toString serializes the runtime subclass, so every request bean produces JSON of its own getters
 * without overriding it.
 */
package cn.zalronor.inputmethod.bean.request;

import com.alibaba.fastjson.JSONObject;

/**
 * Base of the request beans. The asking user (userId, token) is added to the sent JSON by
 * MethodsRequest.getContentRequestBean, so the beans carry only their own fields.
 */
public class UserRequestBean {
    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
