/*
 * Defines three fixed compression presets, each a width, height, scale and quality. It also has
 * three parallel arrays in which index i gives one quality option's label, hint and value, with
 * index 0 standard and index 1 high.
 */
package com.fentezo.hagotv.settings.photopick;

public class PictureQualityOptions {

	public static class CompressPreset {
		public static final CompressPreset highPreset = new CompressPreset(1280, 1280, 0.7f, 80);
		public static final CompressPreset midPreset = new CompressPreset(800, 800, 0.5f, 70);
		public static final CompressPreset lowPreset = new CompressPreset(704, 640, 0.5f, 80);
		public int width;
		public int height;
		public float scale;
		public int quality;

		public CompressPreset(int width, int height, float scale, int quality) {
			this.width = width;
			this.height = height;
			this.scale = scale;
			this.quality = quality;
		}
	}

	public static final String[] qualityLabels = { "标准", "高清"};
	public static final String[] qualityHints = { "（流量消耗小，推荐使用）", "（质量高，建议在wifi下使用）" };
	public static final int[] qualityValues = { 0, 1};

}
