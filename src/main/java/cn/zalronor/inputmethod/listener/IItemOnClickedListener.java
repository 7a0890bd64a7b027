/*
 * Callback for a clicked item, giving its position and attached data.
 */
package cn.zalronor.inputmethod.listener;

public interface IItemOnClickedListener {
    void onClick(int position,Object data);
}
