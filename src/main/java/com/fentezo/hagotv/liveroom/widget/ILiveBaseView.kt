/*
 * Empty interface that declares no members.
 */
package com.fentezo.hagotv.liveroom.widget

interface ILiveBaseView
