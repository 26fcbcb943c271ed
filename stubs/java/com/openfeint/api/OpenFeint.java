/*
 * Stand-in for the OpenFeint SDK (a sign-in and leaderboard service, not rebuilt here). It keeps
 * the settings that the game initialises it with; no network.
 */
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {
    public static OpenFeintSettings settings;

    public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
        OpenFeint.settings = settings;
    }
}
