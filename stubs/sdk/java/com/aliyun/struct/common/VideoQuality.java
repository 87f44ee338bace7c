// Stand-in for the Aliyun short-video SDK: encoding quality presets (the app uses SD).
package com.aliyun.struct.common;

public enum VideoQuality {
    SD
}
