package com.nordevex.weijsw.log;

/**
 * The settings a Printer returns from init and getSettings.
 */
public class Settings {
}
