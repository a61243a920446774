package com.server.mybanner;

/**
 * 点了轮播图的第 position 张（从 0 起）
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
