package com.fxn.cue.enums;

/**
 * Stand-in for the Cue library's message kinds.
 */
public enum Type {
    DANGER, INFO, SUCCESS, WARNING
}
