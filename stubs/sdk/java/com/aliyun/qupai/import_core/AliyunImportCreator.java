// Stand-in for the Aliyun short-video SDK: hands out an importer (see AliyunIImport).
package com.aliyun.qupai.import_core;

import android.content.Context;

public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(Context context) {
        return new AliyunIImport(context);
    }
}
