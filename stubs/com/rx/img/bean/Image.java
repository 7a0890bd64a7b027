// Replacement for the Rx image picker's result entry: the chosen file's path.
package com.rx.img.bean;

public class Image {
    public String path;

    public Image(String path) {
        this.path = path;
    }
}
