package cn.zalronor.inputmethod.bean.response;

public class SuggestVo {
    private long id;
    private String message;
    private String mobile;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }
}
