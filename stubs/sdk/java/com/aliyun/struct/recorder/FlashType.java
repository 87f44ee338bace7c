// Stand-in for the Aliyun short-video SDK: the recorder's flash states.
package com.aliyun.struct.recorder;

public enum FlashType {
    OFF, ON, TORCH
}
