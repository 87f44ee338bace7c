// Stand-in for the Aliyun short-video SDK: the video encoder to use.
package com.aliyun.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
