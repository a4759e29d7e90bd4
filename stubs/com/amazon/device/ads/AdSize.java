// Stand-in for Amazon's mobile ads SDK: the banner sizes the code asks for.
package com.amazon.device.ads;

public final class AdSize {
    public static final AdSize SIZE_AUTO = new AdSize(-1, -1);
    public static final AdSize SIZE_320x50 = new AdSize(320, 50);
    public static final AdSize SIZE_300x250 = new AdSize(300, 250);

    final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
