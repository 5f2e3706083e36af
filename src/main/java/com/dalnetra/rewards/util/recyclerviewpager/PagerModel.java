package com.dalnetra.rewards.util.recyclerviewpager;

import android.content.Context;

/**
 * One slide of the pager: the address of its image. The slider shows no title, and the context is
 * not needed to show the image.
 */
public class PagerModel {
    private final String image;

    public PagerModel(String image, String title, Context context) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
