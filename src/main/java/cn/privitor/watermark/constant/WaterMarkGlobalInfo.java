/*
 * Mutable static values shared across the process: a link string that starts empty and an int that
 * starts at 0.
 */
package cn.privitor.watermark.constant;

public class WaterMarkGlobalInfo {

    public static String waterVideoLink = "";

    public static int filter_choose;

}
