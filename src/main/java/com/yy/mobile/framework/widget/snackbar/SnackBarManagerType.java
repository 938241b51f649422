package com.yy.mobile.framework.widget.snackbar;

/**
 * Kinds of top snackbars. A snackbar shown with a kind replaces one of the same or a lower kind
 * that is still on screen; a higher kind on screen keeps its place.
 */
public interface SnackBarManagerType {
    int TYPE_NORMAL = 0;
    int TYPE_STARTBROADCAST = 1;
}
