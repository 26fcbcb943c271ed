/*
 * Stand-in for Cocos2d-x's Java part (org.cocos2dx.lib), which is not rebuilt here: the activity
 * that the game extends. It keeps the package name that it is given.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
