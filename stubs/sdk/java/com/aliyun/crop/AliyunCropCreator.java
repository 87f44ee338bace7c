// Stand-in for the Aliyun short-video SDK: the crop instance holder. The app crops through the
// importer (AliyunIImport), so there is no crop instance to destroy.
package com.aliyun.crop;

public class AliyunCropCreator {

    public static void destroyCropInstance() {
    }
}
