/*
 * Stand-in for the Cocos2d-x engine's helper: the engine's GL thread is a single worker thread
 * here, which runs the posted tasks one after another in the order they were posted.
 */
package org.cocos2dx.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Cocos2dxHelper {
    private static final ExecutorService sGLThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "GLThread");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void runOnGLThread(Runnable runnable) {
        sGLThread.execute(runnable);
    }
}
