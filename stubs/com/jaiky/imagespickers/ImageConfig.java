// Stand-in for jaiky's picker configuration (com.jaiky.imagespickers, not available here):
// loader, title-bar colours, single/multi selection, maximum, preselected paths, request code.
package com.jaiky.imagespickers;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageConfig implements Serializable {
    private final ImageLoader imageLoader;
    private final int steepToolBarColor;
    private final int titleBgColor;
    private final int titleSubmitTextColor;
    private final int titleTextColor;
    private final boolean mutiSelect;
    private final int maxSize;
    private final ArrayList<String> pathList;
    private final int requestCode;

    private ImageConfig(Builder b) {
        imageLoader = b.imageLoader;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
        mutiSelect = b.mutiSelect;
        maxSize = b.maxSize;
        pathList = b.pathList;
        requestCode = b.requestCode;
    }

    ImageLoader getImageLoader() {
        return imageLoader;
    }

    int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    int getTitleBgColor() {
        return titleBgColor;
    }

    int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    int getTitleTextColor() {
        return titleTextColor;
    }

    boolean isMutiSelect() {
        return mutiSelect;
    }

    int getMaxSize() {
        return maxSize;
    }

    ArrayList<String> getPathList() {
        return pathList;
    }

    int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private int steepToolBarColor = 0xFF303135;
        private int titleBgColor = 0xFF303135;
        private int titleSubmitTextColor = 0xFFFFFFFF;
        private int titleTextColor = 0xFFFFFFFF;
        private boolean mutiSelect;
        private int maxSize = 9;
        private ArrayList<String> pathList = new ArrayList<>();
        private int requestCode = 1002;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        /** Status bar colour. */
        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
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

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Paths shown as already ticked. */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList == null ? new ArrayList<String>() : pathList;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
