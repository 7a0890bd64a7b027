/*
 * Message object that carries an operation code, an optional list position and an optional
 * payload. The constructor used decides which of these are filled. The one-argument form leaves
 * position at -1 and object null, and the two-argument form leaves position at -1.
 */
package cn.zalronor.inputmethod.message;

public class DataOperatMessage {
    public static final int DELETE = 1;
    public static final int ADD =  2;
    public static final int UPDATE = 3;
    public static final int INSERT = 4;
    public static final int SEARCH = 5;
    public static final int REDUCE_USE_TIMES = 6;

    /**
     * Codes in this group and the two below are all distinct from each other and from 1 to 6, so a
     * receiver can switch on getType() without ambiguity.
     */
    public static final int SAVE_FINISH = 11;
    public static final int PAY_SUCCESS = 12;
    public static final int SKIN_CHANGE_SUCCESS = 13;
    public static final int CLEAR_BACKGROUND_SELECTED = 14;
    public static final int GROUP_LIVE_SETTING = 15;
    public static final int SIGNED_SETTING = 16;
    public static final int LOOK_AD = 17;


    public static final int PIC_ADD =  21;
    public static final int VIP_UPDATE =  22;
    public static final int DESTROY = 20;

    /**
     * 0 matches no constant, so it marks a message whose type was never set.
     */
    private int type = 0;
    /**
     * -1 marks "no position"; only the three-argument constructor or the setter changes it.
     */
    private int itemPosition = -1;
    /**
     * Public as well as having accessors, so callers may write it directly.
     */
    public Object object;
    public DataOperatMessage(int type) {
        this.type = type;
    }
    public DataOperatMessage(int type, int itemPosition, Object object) {
        this.type = type;
        this.object = object;
        this.itemPosition = itemPosition;
    }
    public DataOperatMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
