/*
 * Keeps an int bit set that callers OR flags into, and reports whether every bit asked for is set.
 */
package com.fentezo.hagotv.framework.util;

public class BitFlags {
	protected int flags = 0;
	
	public void addFlags (int newFlags) {
		flags |= newFlags;
	}
	
	public boolean hasFlags (int flags) {
		if ((this.flags & flags) == flags) {
			return true;
		}
		return false;
	}
}
