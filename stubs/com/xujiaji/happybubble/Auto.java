// Replacement for happybubble's auto placement: which sides the bubble may move to when the preferred one lacks room.
package com.xujiaji.happybubble;

public enum Auto {
    AROUND, UP_AND_DOWN, LEFT_AND_RIGHT
}
