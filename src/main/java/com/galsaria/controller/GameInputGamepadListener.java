package com.galsaria.controller;

/**
 * Told each time GameInput puts the default pad mapping into gamepadConfig[0], so that an
 * override can lay saved buttons over it.
 */
public class GameInputGamepadListener {
	public void onNewGamepadMapping() {
	}
}
