package com.fentezo.hagotv.common.bean;

/**
 * Wraps a single boolean in a public mutable field that defaults to false.
 */
public class FlagBean {
    public boolean flag;
}
