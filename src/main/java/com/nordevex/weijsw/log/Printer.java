/*
 * Contract for a formatting logger: t takes a tag and a method count and returns a Printer so
 * calls can be chained, init and getSettings hand out Settings, the level methods take a message
 * plus varargs, and json and xml print structured text.
 */
package com.nordevex.weijsw.log;

public interface Printer {

    Printer t(String tag, int methodCount);

    Settings init(String tag);

    Settings getSettings();

    void d(String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);

    void clear();
}
