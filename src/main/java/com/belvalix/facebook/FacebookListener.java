package com.belvalix.facebook;

/**
 * Told by Facebook about login, profile, share, friend list and user icon results.
 */
public interface FacebookListener {
	/**
	 * AppActivity sends each of these to the game as a message of the same name.
	 */
	void loginSuccess();

	void profileChange();

	void shareSuccess();

	void userFriendNumCallback(int totalCount, int listCount);

	void userIconChange();
}
