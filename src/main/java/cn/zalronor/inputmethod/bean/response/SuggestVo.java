/*
 * Reply body of MethodsRequest.suggestion; Gson fills its private fields from the JSON.
 */
package cn.zalronor.inputmethod.bean.response;

/**
 * The feedback entry the server stored.
 */
public class SuggestVo {
    private long id;
    private String message;
    private String mobile;
    private String createTime;
}
