/*
 * Room entity for one stored search text and the time it was saved.
 */
package com.fentezo.hagotv.framework.database;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity
public class SearchHistory {

    @PrimaryKey
    @NotNull
    public String text;
    /**
     * Set at construction, so a new entry sorts as the latest.
     */
    public long time = System.currentTimeMillis();

    public SearchHistory() {
    }

    @Ignore
    public SearchHistory(String text) {
        this.text = text;
    }

}
