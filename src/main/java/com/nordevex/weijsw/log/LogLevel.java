package com.nordevex.weijsw.log;

/**
 * Two levels only; code reading a LogLevel has no intermediate setting to fall back to.
 */
public enum LogLevel {
    /** 完整日志 */
    FULL,
    /** 无日志 */
    NONE
}
