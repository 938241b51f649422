// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer is not on Maven Central): a
// parsed animation. The stand-in's parser decodes no frames, so the entity carries no movie
// (movieItem is null) and zero frames.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.proto.MovieEntity;

public class SVGAVideoEntity {
    private final MovieEntity movieItem;

    SVGAVideoEntity(MovieEntity movieItem) {
        this.movieItem = movieItem;
    }

    public MovieEntity getMovieItem() {
        return movieItem;
    }

}
