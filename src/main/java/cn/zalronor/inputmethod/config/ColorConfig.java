/*
 * Builds two fixed colour palettes once, in the static initializer, the first time the class is
 * initialized: nine selected-text colours and twenty-one text colours. The lists are public,
 * static and mutable, so any caller that adds or removes entries changes the palette for every
 * reader, and code that picks colours by index depends on this insertion order. Nothing here adds
 * to textStyles, so it starts empty.
 */
package cn.zalronor.inputmethod.config;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorConfig {
    public static List<Integer> textColors = new ArrayList<>();//textColor字體顏色
    public static List<Integer> selectedTextColors = new ArrayList<>();//textSelectedColor字体选中颜色
    public static List<String> textStyles = new ArrayList<>();//textStyle

    static {
        // Color.rgb packs each value with full alpha, so rgb(255, 255, 255) becomes 0xFFFFFFFF at
        // index 0.
        selectedTextColors.add( Color.rgb( 255, 255, 255 ) ); //白
        selectedTextColors.add( Color.rgb( 0, 0, 0 ) ); //黑
        selectedTextColors.add( Color.rgb( 252, 141, 141 ) );//浅红
        selectedTextColors.add( Color.rgb( 254, 252, 69 ) );//黄
        selectedTextColors.add( Color.rgb( 162, 119, 248 ) );//紫色
        selectedTextColors.add( Color.rgb( 116, 240, 148 ) );//绿
        selectedTextColors.add( Color.rgb( 255, 166, 79 ) );//橙
        selectedTextColors.add( Color.rgb( 255, 51, 51 ) ); //红
        selectedTextColors.add( Color.rgb( 253, 169, 196 ) );//粉

        textColors.add( Color.rgb( 153, 51, 0 ) ); //褐

        textColors.add( Color.rgb( 233, 27, 61 ) ); //红 0xffE91B3D
        textColors.add( Color.rgb( 255, 255, 255 ) ); //白
        textColors.add( Color.rgb( 204, 204, 204 ) );//浅灰
        textColors.add( Color.rgb( 153, 153, 153 ) ); //深灰
        textColors.add( Color.rgb( 51, 51, 51 ) ); //炭黑
        textColors.add( Color.rgb( 0, 0, 0 ) ); //黑
        textColors.add( Color.rgb( 245, 196, 0 ) );//金 0xffF5C400
        textColors.add( Color.rgb( 255, 0, 0 ) ); //红

        // Some labels repeat with different values, such as the two browns at indexes 0 and 9 or
        // the two light greens, so each entry is still a separate choice.
        textColors.add( Color.rgb( 153, 0, 0 ) ); //深红
        textColors.add( Color.rgb( 153, 102, 0 ) ); //褐
        textColors.add( Color.rgb( 51, 102, 0 ) ); //深绿
        textColors.add( Color.rgb( 0, 102, 153 ) ); //深青
        textColors.add( Color.rgb( 0, 51, 102 ) ); //深蓝　
        textColors.add( Color.rgb( 255, 204, 204 ) );//浅红
        textColors.add( Color.rgb( 255, 255, 204 ) );//浅黄
        textColors.add( Color.rgb( 153, 255, 204 ) );//浅绿

        textColors.add( Color.rgb( 51, 204, 153 ) );//浅绿
        textColors.add( Color.rgb( 102, 204, 255 ) );//浅蓝
        textColors.add( Color.rgb( 102, 102, 255 ) );//浅蓝
        textColors.add( Color.rgb( 51, 102, 255 ) );//深蓝
    }

}
