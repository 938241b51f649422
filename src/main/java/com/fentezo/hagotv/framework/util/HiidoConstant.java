package com.fentezo.hagotv.framework.util;

public interface HiidoConstant {

    interface UserCardHiddoEvent {
    }
}
