package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for the dialog library's button listener.
 */
public interface FancyAlertDialogListener {
    void OnClick();
}
