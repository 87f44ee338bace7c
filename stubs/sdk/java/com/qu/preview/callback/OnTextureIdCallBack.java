// Stand-in for the Aliyun short-video SDK: the recorder's hook for rendering a preview texture.
package com.qu.preview.callback;

public interface OnTextureIdCallBack {
    int onTextureIdBack(int textureId, int width, int height, float[] matrix);

    int onScaledIdBack(int textureId, int width, int height, float[] matrix);
}
