/*
 * Single callback that hands an arbitrary object to its listener.
 */
package cn.zalronor.inputmethod.listener;

public interface ICommonListener {
    void update(Object object);
}
