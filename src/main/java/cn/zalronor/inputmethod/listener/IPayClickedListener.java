/*
 * Callback that receives the goods entry whose pay option was clicked.
 */
package cn.zalronor.inputmethod.listener;

import cn.zalronor.inputmethod.bean.response.GoodsInfoCliVo;

public interface IPayClickedListener {
    void onClicked(GoodsInfoCliVo clickedVip);
}
