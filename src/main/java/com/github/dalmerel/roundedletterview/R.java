package com.github.dalmerel.roundedletterview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int rlv_backgroundColorValue = 2130903727;
        public static final int rlv_titleColor = 2130903728;
        public static final int rlv_titleSize = 2130903729;
        public static final int rlv_titleText = 2130903730;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int RoundedLetterView_rlv_backgroundColorValue = 0;
        public static final int RoundedLetterView_rlv_titleColor = 1;
        public static final int RoundedLetterView_rlv_titleSize = 2;
        public static final int RoundedLetterView_rlv_titleText = 3;
        public static final int[] RoundedLetterView = {2130903727, 2130903728, 2130903729, 2130903730};

        private styleable() {
        }
    }
}
