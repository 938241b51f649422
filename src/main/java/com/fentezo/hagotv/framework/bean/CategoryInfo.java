/*
 * Holds one category entry with its ID, display name, image link and the liveType and type codes;
 * LiveInfo and LiveIndexInfo use it. Equality and hashing both use id, name, imageUrl, liveType
 * and type, so dataSourceConfId, markerIconUrl and subCategory never affect comparisons.
 */
package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.Objects;

@DontProguardClass
public class CategoryInfo {

    /**
     * 分类ID
     */
    public int id;

    /**
     * 标题名称
     */
    public String name = "";
    /**
     * 图片链接
     */
    public String imageUrl = "";

    public String dataSourceConfId;
    public String markerIconUrl;//分类标签图标链接
    public String subCategory;
    /**
     * 直播类型
     */
    public int liveType;
    /**
     * 分类类型
     */
    public int type = 0;

    @Override
    public String toString() {
        return "CategoryInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", liveType=" + liveType +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryInfo that = (CategoryInfo) o;
        return id == that.id && liveType == that.liveType && type == that.type && Objects.equals(name, that.name) && Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, imageUrl, liveType, type);
    }
}
