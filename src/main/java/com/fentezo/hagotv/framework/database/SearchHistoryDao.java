/*
 * Room DAO for saving, clearing and listing recent search texts.
 */
package com.fentezo.hagotv.framework.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import tv.athena.annotation.DataBaseTable;

@Dao
@DataBaseTable(entityClass = SearchHistory.class, daoClass = SearchHistoryDao.class)
public interface SearchHistoryDao {

    /**
     * Because text is the primary key, saving an existing text replaces its row and its time,
     * which moves it to the top of getSearchHistory.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory searchHistory);

    @Query("delete from SearchHistory")
    void clearData();


    @Query("select * from  SearchHistory order by time desc limit 0,20 ")
    List<SearchHistory> getSearchHistory();
}
