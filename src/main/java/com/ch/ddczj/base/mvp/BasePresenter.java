/*
 * Base for presenters that hold a view, track RxJava subscribers and run synchronous greenDAO
 * reads and writes. Requests go through subscribe, which records the subscriber, runs the request
 * on the IO scheduler and delivers results on the Android main thread. detachView unsubscribes
 * every recorded subscriber, empties the list and drops the view. The database methods get a DAO
 * for the entity class from the DaoManager singleton and run on the calling thread.
 */
package com.ch.ddczj.base.mvp;

import android.support.annotation.CallSuper;

import com.ch.ddczj.api.ApiService;
import com.ch.ddczj.base.data.BaseDao;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.db.DaoManager;
import com.ch.ddczj.network.RetrofitClient;
import com.ch.ddczj.network.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Presenter公共操作
 */
public abstract class BasePresenter<V extends BaseView> implements BaseDao {

    /**
     * 绑定的view层接口
     */
    public V view;

    /**
     * 请求集合
     */
    List<BaseSubscriber> subscriptions = new ArrayList<>();

    public BasePresenter() {
    }

    /**
     * Sets the view directly, so attachView is not needed when the view is known at construction.
     */
    public BasePresenter(V view) {
        this();
        this.view = view;
    }

    /**
     * 绑定View层接口
     */
    @CallSuper
    public void attachView(V view) {
        // A null argument is ignored and the current view is kept; only detachView clears it.
        if (view != null) {
            this.view = view;
        }
    }

    /**
     * 取消所有网络请求
     */
    @CallSuper
    public void detachView() {
        if (subscriptions != null) {
            // fromIterable with no scheduler emits on the calling thread, so every subscriber is
            // unsubscribed before the list is cleared below.
            Observable.fromIterable(subscriptions)
                    .subscribe(new Consumer<BaseSubscriber>() {
                        @Override
                        public void accept(BaseSubscriber baseSubscriber) throws Exception {
                            baseSubscriber.unsubscribe();
                        }
                    });
            subscriptions.clear();
        }
        // From here view stays null until attachView is called again.
        this.view = null;
    }

    /**
     * 获取ApiService实现类
     */
    public ApiService getApi() {
        return RetrofitClient.getApiService();
    }

    /**
     * 订阅响应数据的观察者，订阅关系统一管理
     *
     * @param observable 请求
     * @param subscriber 观察者
     * @param <T>        数据model
     */
    public <T> void subscribe(Observable<BaseResponse<T>> observable,
                               final BaseSubscriber<T> subscriber) {
        // With a null observable nothing is recorded or started. A subscriber already in the list
        // is not added twice, so detachView unsubscribes it once.
        if (observable != null) {
            if (!subscriptions.contains(subscriber)) {
                subscriptions.add(subscriber);
            }
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())  //view操作，放在android的主线程
                    .subscribe(subscriber);
        }
    }

    public <T> void addSubscription(Observable<BaseResponse<T>> observable, BaseSubscriber<T> subscriber) {
        // Delegates straight to subscribe, so both names behave the same.
        subscribe(observable, subscriber);
    }

    /**
     * 同步数据库操作
     */
    @Override
    public <T> List<T> queryList(Class<T> entityClass, WhereCondition condition, WhereCondition... conditions) {
        // greenDAO's where joins the first condition and any extra ones with AND, and list() runs
        // the query on the calling thread.
        return DaoManager.getInstance().getDao(entityClass).queryBuilder()
                .where(condition, conditions)
                .build().list();
    }

    public <T> List<T> queryWithFilter(Class<T> entityClass, Property property, WhereCondition condition, WhereCondition... conditions) {
        // Same query as queryList, but the rows come back sorted ascending by the given property.
        return DaoManager.getInstance().getDao(entityClass).queryBuilder()
                .orderAsc(new Property[]{property})
                .where(condition, conditions)
                .build().list();
    }

    @Override
    public <T> void updateList(List<T> list, Class<T> clazz) {
        // updateInTx writes the whole list in one transaction.
        DaoManager.getInstance().getDao(clazz).updateInTx(list);
    }

    public <T> void update(T obj, Class clazz) {
        DaoManager.getInstance().getDao(clazz).update(obj);
    }

    public <T> void delete(T obj, Class clazz) {
        DaoManager.getInstance().getDao(clazz).delete(obj);
    }

    @Override
    public <T> void insertList(List<T> obj, Class<T> clazz) {
        // A null or empty list returns without touching the database; insertOrReplace overwrites
        // rows whose key already exists.
        if (obj == null || obj.size() == 0)
            return;
        DaoManager.getInstance().getDao(clazz).insertOrReplaceInTx(obj);
    }

    @Override
    public <T> void insert(T obj, Class<T> clazz) {
        if (obj == null)
            return;
        DaoManager.getInstance().getDao(clazz).insertOrReplace(obj);
    }
}
