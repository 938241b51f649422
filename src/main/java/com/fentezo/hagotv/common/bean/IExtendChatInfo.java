package com.fentezo.hagotv.common.bean;

/**
 * Marker interface with no methods; implementers share only the type.
 */
public interface IExtendChatInfo {

}
