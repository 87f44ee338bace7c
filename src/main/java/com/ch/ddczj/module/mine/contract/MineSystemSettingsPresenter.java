/*
 * Backs the system settings screen: measures and clears the local cache behind a storage
 * permission request, and logs the user out. Cache work runs on the IO scheduler and reports on
 * the main thread. The latest cache subscription is kept in one field so cancelRequests can
 * dispose it. Both cache methods need a PermissionRequester that is also an Activity, because the
 * error and denial paths cast it to read string resources.
 */
package com.ch.ddczj.module.mine.contract;

import android.app.Activity;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.message.service.PushRegistrar;
import com.ch.ddczj.module.mine.MineSystemSettingsActivity;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.FileUtils;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;
import com.ch.ddczj.utils.permission.PermissionRequester;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MineSystemSettingsPresenter extends BasePresenter<MineSystemSettingsActivity> implements SystemSettingsView {
    /**
     * Holds only the most recent cache subscription; a size calculation followed by a clear
     * overwrites it, so cancelRequests then disposes only the clear.
     */
    Disposable disposable;

    @Override
    public void start() {

    }

    @Override
    public void calculateCacheSize(final PermissionRequester requester) {
        // Read and write storage permissions are both requested before the cache is touched;
        // either denial callback skips the file work entirely.
        PermissionManager.getInstance().request(requester, new PermissionCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> e) throws Exception {
                        try {
                            // The size is measured on an IO thread, and a thrown exception becomes
                            // onError instead of escaping the emitter.
                            e.onNext(FileUtils.getCacheSize());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            e.onError(ex);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The handle is stored so cancelRequests can dispose this
                                // calculation.
                                disposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // The view receives both the raw byte count and its formatted
                                // text.
                                view.updateRemark(aLong, FileUtils.formatSize(aLong));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // -1 with the recalculate text marks a failed measurement; both
                                // denial paths below send the same pair.
                                view.updateStatus(-1L, ((Activity) requester).getString(R.string.mine_settings_cache_recalculate));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onDenied(List<String> permissions) {
                view.updateStatus(-1L, ((Activity) requester).getString(R.string.mine_settings_cache_recalculate));
                // After a denial the user is shown the settings dialog for the storage permission.
                DialogUtil.showPermissionSettingsDialog(((Activity) requester).getString(R.string.permission_storage));
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {
                view.updateStatus(-1L, ((Activity) requester).getString(R.string.mine_settings_cache_recalculate));
                DialogUtil.showPermissionSettingsDialog(((Activity) requester).getString(R.string.permission_storage));
            }
        }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
    }

    @Override
    public void stop() {

    }

    @Override
    public void clearCache(final PermissionRequester requester) {
        PermissionManager.getInstance().request(requester, new PermissionCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                // The waiting indicator appears only once permission is granted, just before the
                // clear starts.
                view.showLoadingRes(R.string.mine_settings_cache_waiting);
                // delay holds back the completion signal by 2 seconds after clearing finishes, so
                // the indicator stays up at least that long; RxJava does not delay errors by
                // default, so a failure is reported at once.
                Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> e) throws Exception {
                        try {
                            FileUtils.clearCache();
                            // No value is emitted; success is signalled by onComplete alone, which
                            // is why onNext below is empty.
                            e.onComplete();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            e.onError(ex);
                        }
                    }
                }).delay(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideLoading();
                                // A failed clear hides the indicator and shows the cache failure
                                // text through showEmpty.
                                view.showEmpty(((Activity) requester).getString(R.string.mine_settings_cache_fail));
                            }

                            @Override
                            public void onComplete() {
                                view.hideLoading();
                                // The indicator is hidden before the view is told that the clear
                                // finished.
                                view.onRefreshDone();
                            }
                        });
            }

            @Override
            public void onDenied(List<String> permissions) {
                view.hideLoading();
                // A denial reports the same failure text as a failed clear, then opens the storage
                // settings dialog.
                view.showEmpty(((Activity) requester).getString(R.string.mine_settings_cache_fail));
                DialogUtil.showPermissionSettingsDialog(((Activity) requester).getString(R.string.permission_storage));
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {
                view.hideLoading();
                view.showEmpty(((Activity) requester).getString(R.string.mine_settings_cache_fail));
                DialogUtil.showPermissionSettingsDialog(((Activity) requester).getString(R.string.permission_storage));
            }
        }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
    }

    @Override
    public void logout() {
        // Local state is cleared only after the server accepts the logout.
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().logout(), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int object) {
                // First push registration is removed, then the cached user info is logged out, and
                // only then is the view notified; on failure the local session is left as it was
                // and the message is shown.
                PushRegistrar.getInstance(view).unregister();
                Constants.AppConfig.userInfo.logout();
                view.hideLoading();
                view.onLoadMoreDone();
            }

            @Override
            public void onFailure(String msg, int object) {
                view.hideLoading();
                view.showMessage(msg);
            }
        });
    }

    /**
     * Disposes the stored cache subscription if one is live and clears the field; with nothing
     * stored, or with a subscription already disposed, it does nothing.
     */
    public void cancelRequests() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
