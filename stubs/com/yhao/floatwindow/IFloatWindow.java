/*
 * Small working replacement for FloatWindow (com.yhao.floatwindow), which no registry serves: it
 * adds one view to the window manager as a floating window, sized as a share of the screen.
 * Only the members this project calls.
 */
package com.yhao.floatwindow;

public interface IFloatWindow {
    void show();

    void hide();
}
