/*
 * Wraps an OkHttp response body so that reads of its source report progress to the shared
 * DownloadProgressManager. The constructor hands over the total size, and the counting source
 * passes the running byte count after each read, flagged done when the stream ends.
 */
package com.ch.ddczj.network.response;

import com.ch.ddczj.network.DownloadProgressManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装响应体，读取时回调下载进度
 */
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;    //实际的待包装响应体
    private long totalBytes;   //总文件大小
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
        totalBytes = responseBody.contentLength();
        // The total is registered before any reading starts; OkHttp reports -1 here when the
        // length is unknown.
        DownloadProgressManager.getInstance().setTotalBytes(totalBytes);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is wrapped lazily once and cached, so repeated source() calls share one
        // buffer and one byte counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }

        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadThisTime = super.read(sink, byteCount);  //当前读取字节数
                // End of stream (-1) adds nothing, so the final done report repeats the last
                // total, e.g. 1024 of 1024 bytes.
                bytesRead += bytesReadThisTime == -1L ? 0L : bytesReadThisTime;  //总共已读取字节数
                if (bytesReadThisTime == -1L) {
                    DownloadProgressManager.getInstance().onProgress(totalBytes, bytesRead, true);
                } else {
                    DownloadProgressManager.getInstance().onProgress(totalBytes, bytesRead, false);
                }
                return bytesReadThisTime;
            }
        };
    }
}
