/*
 * Loads an I18NBundle from the internal "locals/text" files that match the default locale and
 * looks up strings by key. init must run before get, because get reads the bundle that init
 * stores.
 */
package com.galsaria.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;
import com.galsaria.neoteria.Globals;

import java.util.Locale;

public class Local {
	private static I18NBundle myBundle;
	
	
	public Local() {
	}
	
	public static final void init () {
		FileHandle baseFileHandle = Gdx.files.internal("locals/text");
		Locale locale = Locale.getDefault();
		myBundle = I18NBundle.createBundle(baseFileHandle, locale);		
		
		Globals.debug("Local initialised");
	}
	
	
	public static final String get (String s) {
		return myBundle.get(s);
	}
}
