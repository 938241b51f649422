/*
 * A skin option: ShowEffectAdapter shows the id as its label and toggles the selected flag.
 */
package com.fentezo.hagotv.startbroadcast.bean;

public class SkinEffectItem {
    public int id;
    public boolean selected;
}
