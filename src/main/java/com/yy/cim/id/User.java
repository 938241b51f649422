package com.yy.cim.id;

/**
 * A user: the local one ({@link Me}) or anybody else ({@link Fellow}). Users with the same id are
 * the same user.
 */
public interface User extends Identifiable {
}
