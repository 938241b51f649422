package com.yy.videoplayer;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_watermark_720p = 0x7f080261;
    }

    public static final class raw {
        private raw() {
        }

        public static final int per_pixel_fragment_shader = 0x7f0e0005;
        public static final int per_pixel_fragment_shader_bitmap = 0x7f0e0006;
        public static final int per_pixel_fragment_shader_yuv = 0x7f0e0007;
        public static final int per_pixel_vertex_shader = 0x7f0e0008;
    }
}
