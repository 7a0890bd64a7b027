/*
 * Has only getters, so deserialization sets its fields. Being Serializable, a category can be put
 * whole into a Bundle.
 */
package cn.privitor.watermark.bean;

import java.io.Serializable;

/**
 * A watermark category from GetWM_CategoryList; value is its item id, isPintu 1 marks a jigsaw
 * category.
 */
public class WaterClassfyModel implements Serializable {
    private String name;
    private String value;
    private int isPintu;

    public String getName() { return name; }

    public String getValue() { return value; }

    public int getIsPintu() { return isPintu; }
}
