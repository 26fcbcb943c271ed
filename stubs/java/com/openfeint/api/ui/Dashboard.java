/*
 * Stand-in for the OpenFeint SDK: the dashboard. No screen here; it counts how often it was opened.
 */
package com.openfeint.api.ui;

public class Dashboard {
    public static int opened;

    public static void open() {
        opened++;
    }
}
