package com.fentezo.hagotv.common.component.framev2

/**
 * 声明Component对于模块View的操作
 */
interface IComponentView
