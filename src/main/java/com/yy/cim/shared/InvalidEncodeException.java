package com.yy.cim.shared;

/**
 * Thrown when a message cannot be encoded into its request bytes.
 */
public class InvalidEncodeException extends Exception {
    public InvalidEncodeException(String message) {
        super(message);
    }
}
