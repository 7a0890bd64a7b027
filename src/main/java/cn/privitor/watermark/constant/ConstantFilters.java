/*
 * A fixed table of filter configs indexed by list position. Each non-empty entry names one
 * adjustment and its amount.
 */
package cn.privitor.watermark.constant;

/**
 * Filter configs for the GL image view, in list order; the first one leaves the photo as it is.
 */
public class ConstantFilters {
    public static final String[] FILTERS = {
            "",
            "@adjust saturation 0",
            "@adjust brightness 0.15",
            "@adjust contrast 1.4",
            "@adjust saturation 1.6",
            "@adjust exposure 0.4",
            "@adjust hue 30",
            "@adjust sharpen 2"
    };
}
