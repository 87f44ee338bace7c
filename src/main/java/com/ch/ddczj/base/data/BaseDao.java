/*
 * A generic persistence contract keyed by entity Class tokens: insert one or many, update many,
 * and query by greenDAO WhereConditions into a raw List.
 */
package com.ch.ddczj.base.data;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public interface BaseDao {

    <T> void insertList(List<T> list, Class<T> entity);

    <T> void insert(T info, Class<T> tClass);

    <T> void updateList(List<T> list, Class<T> entity);

    <T> List queryList(Class<T> entity, WhereCondition condition, WhereCondition... conditions);

}
