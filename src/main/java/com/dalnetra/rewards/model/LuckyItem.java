package com.dalnetra.rewards.model;

/**
 * One block of the spin wheel: its points as text, its colour and its icon.
 */
public class LuckyItem {
    public String text;
    public int icon;
    public int color;

    public String getText() {
        return text;
    }
}
