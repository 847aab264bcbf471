package com.githang.clipimage;

public final class R {

	/**
	 * 属性
	 *
	 */
	public static final class attr {
		/** 裁剪框的内边距
		 *
		 */
		public static final int civClipPadding = 0x7f010044;
		/** 裁剪框的高度
		 *
		 */
		public static final int civHeight = 0x7f01003f;
		/** 周围阴影的颜色
		 *
		 */
		public static final int civMaskColor = 0x7f010043;
		/** 提示文字
		 *
		 */
		public static final int civTipText = 0x7f010041;
		/** 提示文字的大小
		 *
		 */
		public static final int civTipTextSize = 0x7f010042;
		/**
		 * 裁剪框的宽度
		 *
		 */
		public static final int civWidth = 0x7f010040;
	}

	/**
	 * 属性的样式
	 *
	 */
	public static final class styleable {
		public static final int[] ClipImageView = {
			0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042,
			0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046
		};
		public static final int ClipImageView_civClipPadding = 5;
		public static final int ClipImageView_civHeight = 0;
		public static final int ClipImageView_civMaskColor = 4;
		public static final int ClipImageView_civTipText = 2;
		public static final int ClipImageView_civTipTextSize = 3;
		public static final int ClipImageView_civWidth = 1;
	}
}
