package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for the dialog library's animations; the stand-in dialog does not animate.
 */
public enum Animation {
    SIDE
}
