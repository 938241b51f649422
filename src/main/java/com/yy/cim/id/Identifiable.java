package com.yy.cim.id;

/**
 * Anything that a message can come from or go to: a user or a group, known by its numeric id.
 */
public interface Identifiable {
    long getId();
}
