/*
 * Pairs a file with an integer upload type for an upload request; both are public fields set by
 * the constructor.
 */
package com.ch.ddczj.module.mine.request;

import com.ch.ddczj.network.request.BaseRequest;

import java.io.File;

public class FileUploadRequest extends BaseRequest {

    public File file;

    /**
     * 上传类型
     */
    public int type;

    public FileUploadRequest(File file, int type) {
        this.file = file;
        this.type = type;
    }

}
