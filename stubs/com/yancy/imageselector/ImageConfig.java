// Stand-in for ImageSelector (com.yancy.imageselector.ImageConfig): the picker's settings, made by its Builder.
package com.yancy.imageselector;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageConfig implements Serializable {
    final ImageLoader loader;
    final int titleBgColor;
    final int titleSubmitTextColor;
    final int titleTextColor;
    final boolean mutiSelect;
    final boolean showCamera;
    final ArrayList<String> pathList;
    final int requestCode;
    final String filePath;
    final int[] crop;

    private ImageConfig(Builder builder) {
        loader = builder.loader;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        mutiSelect = builder.mutiSelect;
        showCamera = builder.showCamera;
        pathList = builder.pathList;
        requestCode = builder.requestCode;
        filePath = builder.filePath;
        crop = builder.crop;
    }

    public static class Builder {
        private final ImageLoader loader;
        private int titleBgColor = 0xFF333333;
        private int titleSubmitTextColor = 0xFFFFFFFF;
        private int titleTextColor = 0xFFFFFFFF;
        private boolean mutiSelect = true;
        private boolean showCamera;
        private ArrayList<String> pathList = new ArrayList<>();
        private int requestCode;
        private String filePath = "/Pictures";
        private int[] crop;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /** 单选: 点一张就返回 */
        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        /** 已选中的图片 */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** 拍照和裁剪的图片存放在外部存储下的这个目录 */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** 按 aspectX:aspectY 居中裁剪, 缩放到 outputX x outputY */
        public Builder crop(int aspectX, int aspectY, int outputX, int outputY) {
            crop = new int[]{aspectX, aspectY, outputX, outputY};
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
