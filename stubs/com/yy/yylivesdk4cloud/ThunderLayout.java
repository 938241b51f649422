// Stand-in for the audio/video SDK's mixed layout: the rooms' places and the speakers.
package com.yy.yylivesdk4cloud;

import java.util.ArrayList;

public class ThunderLayout {
    public int width;
    public int height;
    public ArrayList<ThunderChannelLayout> layouts = new ArrayList<>();
    public ArrayList<String> speakers = new ArrayList<>();

    public ThunderChannelLayout getChannelLayout(int index) {
        return layouts.get(index);
    }

    @Override
    public String toString() {
        return "ThunderLayout{" + width + "x" + height + ", layouts=" + layouts + ", speakers=" + speakers + "}";
    }
}
