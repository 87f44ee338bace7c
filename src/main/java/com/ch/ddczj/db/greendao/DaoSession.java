/*
 * Holds one live DAO per entity for a single session, built from the master's shared config map.
 * Each config is cloned before its identity scope is set up, so every session keeps its own entity
 * cache. The entity classes are then mapped to their DAOs so the session's generic entity calls
 * can find the right one.
 */
package com.ch.ddczj.db.greendao;

import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.module.warehouse.bean.SearchHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig musicDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final MusicDao musicDao;
    private final UserInfoDao userInfoDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope chosen here apart from the master's template and from
        // other sessions; type may also be a no-cache scope.
        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        musicDao = new MusicDao(musicDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Maps the entity class to its DAO so generic session operations on a Music, UserInfo or
        // SearchHistory object reach the matching DAO.
        registerDao(Music.class, musicDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    /**
     * Drops every cached entity, so the next load reads fresh rows from the database instead of
     * returning stale objects.
     */
    public void clearDaoCaches(){
        musicDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
