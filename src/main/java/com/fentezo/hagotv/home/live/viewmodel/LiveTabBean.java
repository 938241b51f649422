/*
 * Holds one row of the live tab list: a view type, an id, and either a single item or a list of
 * items, depending on the constructor used. equals and hashCode cover all four fields, so two
 * beans match only when type, id and contents all match.
 */
package com.fentezo.hagotv.home.live.viewmodel;

import java.util.List;
import java.util.Objects;

public class LiveTabBean<T> {
    public int viewType;
    public List<T> listData;
    public T data;
    public int id;

    public LiveTabBean(int type, T data, int id) {
        viewType = type;
        this.data = data;
        this.id = id;
    }

    /**
     * The list is stored as passed, not copied, so later changes to it also change this bean's
     * equality and hash.
     */
    public LiveTabBean(int type, List<T> listData, int id) {
        this.viewType = type;
        this.listData = listData;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveTabBean<?> that = (LiveTabBean<?>) o;
        return id == that.id &&
                viewType == that.viewType &&
                Objects.equals(listData, that.listData) &&
                Objects.equals(data, that.data);
    }

    @Override
    public String toString() {
        return "LiveTabBean{" +
                "id=" + id +
                ", type=" + viewType +
                ", listData=" + listData +
                ", data=" + data +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, viewType, listData, data);
    }
}
