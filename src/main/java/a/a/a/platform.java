package a.a.a;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Hands messages to the game (C++), on the GL thread.
 */
public class platform {

	/**
	 * Returns before the game gets the message; delivery is queued onto the GL thread.
	 */
	public static void SendMessage2Cpp(final String type, final String msg) {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				// The native side is only entered from the GL thread.
				nativeSendMessage2Cpp(type, msg);
			}
		});
	}

	// Implemented in native code.
	public static native void nativeSendMessage2Cpp(String type, String msg);
}
