package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for the dialog library's icon visibility.
 */
public enum Icon {
    Visible, Gone
}
