package com.yy.cim.shared;

/**
 * Thrown while building a request when there is no current user, or the user it was made for is
 * no longer the current one.
 */
public class InvalidMeException extends Exception {
    public InvalidMeException() {
        super("Invalid me");
    }

    public InvalidMeException(String message) {
        super(message);
    }
}
