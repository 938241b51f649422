// Stand-in for the media framework's constants.
package com.yy.mediaframework;

public class Constant {
    public enum ScaleMode {
        ScacleToFill,
        AspectFit,
        AspectFill
    }
}
