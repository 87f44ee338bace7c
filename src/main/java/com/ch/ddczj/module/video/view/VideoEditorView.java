/*
 * Editor-screen callbacks for error dialogs, background music loading, the result of composing,
 * and opening the publish screen with the produced video path and cover path.
 */
package com.ch.ddczj.module.video.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.audio.bean.Music;

/**
 * 视频编辑视图: 编辑器错误, 背景音乐, 合成结果
 */
public interface VideoEditorView extends BaseView {

    void showRetryDialog(int message);

    void showPublishErrorDialog(int message);

    void onMusicLoaded(Music music);

    void onMusicError(Music music, String message);

    void showSuccess();

    void hideLoading4();

    void onPauseCover();

    void onPublishFailed(String message);

    void openPublish(String videoPath, String coverPath);
}
