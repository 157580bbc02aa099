/*
 * currentTab is typed Object; the browser stores a WebTab in it and casts it back wherever it is
 * used.
 */
package com.browser.tab;

/**
 * Holds the tab on screen.
 */
public class TabHolder {
    public Object currentTab;
}
