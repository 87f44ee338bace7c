// Stand-in for the Aliyun short-video SDK: the crop screen's names for the scale modes.
package com.aliyun.struct.common;

public class CropKey {
    public static final ScaleMode SCALE_FILL = ScaleMode.LB;
    public static final ScaleMode SCALE_CROP = ScaleMode.PS;
}
