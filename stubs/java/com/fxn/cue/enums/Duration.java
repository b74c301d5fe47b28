package com.fxn.cue.enums;

/**
 * Stand-in for the Cue library's display lengths.
 */
public enum Duration {
    SHORT
}
