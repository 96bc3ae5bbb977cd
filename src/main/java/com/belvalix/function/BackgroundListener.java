package com.belvalix.function;

/**
 * Told by Background when the app goes to the background and when it comes back.
 */
public interface BackgroundListener {
	/**
	 * AppActivity sends both to the game as messages of the same name.
	 */
	void enterBackground();

	void enterForeground();
}
