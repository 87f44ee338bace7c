// Stand-in for the Aliyun short-video SDK: the editor's playback and error callbacks.
package com.aliyun.editor;

public interface EditorCallBack {
    void onPlayProgress(long currentPosition, long duration);

    void onEnd(int state);

    int onCustomRender(int textureId, int width, int height);

    void onError(int errorCode);
}
