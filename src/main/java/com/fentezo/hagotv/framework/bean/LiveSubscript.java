package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.Objects;

/**
 * Value equality on iconUrl and text, where either may be null.
 */
@DontProguardClass
public class LiveSubscript {
    public String iconUrl;
    public String text;

    public LiveSubscript() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveSubscript that = (LiveSubscript) o;
        return Objects.equals(this.iconUrl, that.iconUrl) && Objects.equals(this.text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.iconUrl, this.text);
    }
}
