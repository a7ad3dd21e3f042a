/*
 * Plain holder of animation playback settings: scale type, alignment, custom size percentage,
 * image path and a few flags, all public and mutable with defaults.
 */
package com.peltara.literacy.widget.apng.entity;

/**
 * 动画播放参数
 */
public class AnimParams {
    public final static int WIDTH_SCALE_TYPE = 1;
    public final static int HEIGHT_SCALE_TYPE = 16;
    public final static int WIDTH_OR_HEIGHT_SCALE_TYPE = 256;

    public static int PLAY_4_LOOP = -1;

    //缩放类型
    public int scaleType = 1;
    //对齐方式
    public int align = 1;
    //自定义宽高百分比
    public float percent = -1;

    //文件保存路径
    public String imagePath;
    public int weight = 0;

    public boolean isHasBackground = false;


    @Deprecated
    public int loopCount = 1;

    public String name = "";
}
