// Stand-in for com.opensource.svgaplayer.proto.MovieEntity (SVGAPlayer is not on Maven Central):
// the decoded movie header.
package com.opensource.svgaplayer.proto;

public final class MovieEntity {
    public final String version;
    public final MovieParams params;

    public MovieEntity(String version, MovieParams params) {
        this.version = version;
        this.params = params;
    }
}
