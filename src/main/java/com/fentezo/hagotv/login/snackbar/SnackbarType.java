/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.fentezo.hagotv.login.snackbar;

public interface SnackbarType {
}
