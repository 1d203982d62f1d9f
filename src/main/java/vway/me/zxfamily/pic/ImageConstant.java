/*
 * Holds two shared int constants, WIDTH and HEIGHT, both set to 3.
 */
package vway.me.zxfamily.pic;

/**
 * 常用的图片尺寸常量
 */
public class ImageConstant {

    public static final int WIDTH = 3;
    public static final int HEIGHT = 3;

}
