/*
 * Stand-in for the Cocos2d-x engine's activity. The engine and its renderer are not part of this
 * repository: this keeps the static context that the Java layer reads, and an empty frame layout
 * where the engine would put its GL surface.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(new FrameLayout(this));
    }
}
