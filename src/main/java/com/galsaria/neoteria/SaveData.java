/*
 * Holds player settings and progress, stores them in SharedPreferences and mirrors progress to
 * OpenFeint cloud storage. loadPrefs fills every field from preferences, and savePrefs rewrites
 * them all and then tries a cloud upload. The cloud path is gated by cloudLoaded: loadFromCloud
 * requests data only while it is false, and saveToCloud uploads only after a callback has set it.
 * Cloud progress is therefore merged before local data can replace it.
 */
package com.galsaria.neoteria;

import android.content.Context;
import android.content.SharedPreferences;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.CloudStorage;

public final class SaveData
{
   boolean useMusic;
   boolean useSfx;
   
   private boolean lowDetail;
   private boolean useScanline;
   
   int whatsNew;
   int playTime;
   int controlScheme;
   
   int levelEasy;
   int levelNormal;
   int levelHard;
   int powerEasy;
   int powerNormal;
   int powerHard;
   
   int[] stickX;
   int[] stickY;
   
   int openFeintUser;
   
   /**
    * Set by CloudLoadCallback on a successful load, or by CloudListCallback when no cloud records
    * exist.
    */
   boolean cloudLoaded = false;
   
   int[] easyStars;
   int[] normalStars;
   int[] hardStars;
   
   public SaveData()
   {
      this.stickX = new int[6];
      this.stickY = new int[6];
      
      // Slot 0 starts at -999, the same default that loadPrefs uses for a missing stick key. Slots
      // 1 to 5 hold 0 until loadPrefs runs.
      this.stickX[0] = -999;
      this.stickY[0] = -999;
     
      // Preferences store all 100 entries per difficulty, but the cloud blob carries only indexes
      // 0 to 89.
      this.easyStars = new int[100];
      this.normalStars = new int[100];
      this.hardStars = new int[100];
   }
   
   public final void loadFromCloud() {
	   if (OpenFeint.isUserLoggedIn() && !this.cloudLoaded) {
		   CloudStorage.load("neotunlock", new CloudLoadCallback(this));
	   }
   }
   
   private void saveToCloud() {
	   if (OpenFeint.isUserLoggedIn() && this.cloudLoaded) {
		   // Only bytes 0 to 275 are filled (6 + 90*3) and the rest stay zero. Each cast keeps
		   // only the low eight bits of its int.
		   byte[] saveBlob = new byte[512];
		   
		   saveBlob[0] = (byte)this.levelEasy;
		   saveBlob[1] = (byte)this.levelNormal;
		   saveBlob[2] = (byte)this.levelHard;
		   
		   saveBlob[3] = (byte)this.powerEasy;
		   saveBlob[4] = (byte)this.powerNormal;
		   saveBlob[5] = (byte)this.powerHard;
		   
		   	// Writes the same descending-index, three-bytes-per-level layout that
		   	// CloudLoadCallback reads back.
		   	int i = 90;
	    	int pos = 6;
	    	while (--i>=0) {
	    		saveBlob[pos] = (byte)this.easyStars[i];
	    		pos++;
	    		saveBlob[pos] = (byte)this.normalStars[i];
	    		pos++;
	    		saveBlob[pos] = (byte)this.hardStars[i];
	    		pos++;
	    	}
		   
		   CloudStorage.save("neotunlock", saveBlob, new CloudSaveCallback(this));
	   }
   }
   
   /**
    * Missing keys fall back to defaults: music, sound effects and scanlines on, low detail off,
    * counters 0, stick positions -999 and stars 0.
    */
   public final void loadPrefs(Context context, String prefName) {
      SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

      this.useMusic = prefs.getBoolean("usemusic", true);
      this.useSfx = prefs.getBoolean("usesfx", true);
      this.lowDetail = prefs.getBoolean("lowdetail", false);
      this.useScanline = prefs.getBoolean("usescanline", true);
      this.whatsNew = prefs.getInt("whatsnew", 0);
      this.playTime = prefs.getInt("playTime", 0);
      this.controlScheme = prefs.getInt("controlScheme", 0);
      this.levelEasy = prefs.getInt("levelEasy", 0);
      this.levelNormal = prefs.getInt("levelNormal", 0);
      this.levelHard = prefs.getInt("levelHard", 0);
      this.powerEasy = prefs.getInt("powerEasy", 0);
      this.powerNormal = prefs.getInt("powerNormal", 0);
      this.powerHard = prefs.getInt("powerHard", 0);
      this.openFeintUser = prefs.getInt("openFeintUser", 0);
      
      // Keys run from stickx0/sticky0 to stickx5/sticky5.
      int i = 6;
      while(--i >= 0) {
         this.stickX[i] = prefs.getInt("stickx" + i, -999);
         this.stickY[i] = prefs.getInt("sticky" + i, -999);
      }
      for (i = 100; --i>=0; ) {
    	  this.easyStars[i] = prefs.getInt("easystar" + i, 0);
    	  this.normalStars[i] = prefs.getInt("normalstar" + i, 0);
    	  this.hardStars[i] = prefs.getInt("hardstar"+i,0);
      }
      
      // always at least 1 star on level 1
      if (this.easyStars[0]<=0) {
    	  this.easyStars[0] = 1;
      }
      if (this.normalStars[0]<=0) {
    	  this.normalStars[0] = 1;
      }
      if (this.hardStars[0]<=0) {
    	  this.hardStars[0] = 1;
      }
   }
   
   public final void savePrefs(Context context, String prefName) {
      SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
      
      // clear() drops every key in the file first, so afterwards the file holds exactly the keys
      // written below.
      editor.clear();
      editor.putBoolean("usemusic", this.useMusic);
      editor.putBoolean("usesfx", this.useSfx);
      editor.putBoolean("lowdetail", this.lowDetail);
      editor.putBoolean("usescanline",  this.useScanline);
      editor.putInt("whatsnew", this.whatsNew);
      editor.putInt("playTime", this.playTime);
      editor.putInt("controlScheme", this.controlScheme);
      editor.putInt("levelEasy", this.levelEasy);
      editor.putInt("levelNormal", this.levelNormal);
      editor.putInt("levelHard", this.levelHard);
      editor.putInt("powerEasy", this.powerEasy);
      editor.putInt("powerNormal", this.powerNormal);
      editor.putInt("powerHard", this.powerHard);
      editor.putInt("openFeintUser", this.openFeintUser);
      
      int i = 6;
      while(--i >= 0) {
         editor.putInt("stickx" + i, this.stickX[i]);
         editor.putInt("sticky" + i, this.stickY[i]);
      }
      
      for (i = 100; --i>=0; ) {
    	editor.putInt("easystar" + i, this.easyStars[i]);
       	editor.putInt("normalstar" + i, this.normalStars[i]);
       	editor.putInt("hardstar" + i, this.hardStars[i]);
      }

      // commit() writes synchronously, so preferences are saved before the cloud upload is
      // attempted.
      editor.commit();
      
      // Does nothing unless a user is logged in and cloudLoaded is set.
      this.saveToCloud();
   
   }
}
