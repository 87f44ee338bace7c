// Stand-in for the Aliyun short-video SDK: how the editor preview shows the video.
package com.aliyun.struct.common;

public enum VideoDisplayMode {
    FILL, SCALE
}
