package com.yy.platform.loginlite;

/**
 * The server asks for one more verification step: dynVer names the kind of step, data carries what
 * the step shows (for instance the picture code).
 */
public class NextVersionInfo {
    public String dynVer = "";
    public String data = "";

    @Override
    public String toString() {
        return "NextVersionInfo{dynVer=" + dynVer + ", data=" + data + '}';
    }
}
