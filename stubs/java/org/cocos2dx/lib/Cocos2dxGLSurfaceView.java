/*
 * Stand-in for Cocos2d-x's Java part (org.cocos2dx.lib): the GL view that the layout inflates.
 * The engine and its renderer are not rebuilt, so onResume and onPause start and stop no GL
 * thread; the view keeps its text field and whether it is resumed.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxEditText textField;
    public boolean resumed;

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextField(Cocos2dxEditText textField) {
        this.textField = textField;
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
    }
}
