/*
 * Merges a downloaded cloud blob into SaveData, keeping the larger of the local and cloud value
 * for each field. The blob layout matches what SaveData.saveToCloud writes: six level and power
 * bytes, then three star bytes per level. If the load fails, it lists the cloud records instead.
 */
package com.galsaria.neoteria;

import com.openfeint.api.resource.CloudStorage;

final class CloudLoadCallback extends CloudStorage.LoadCB {
	final SaveData saveData;
	
	CloudLoadCallback(SaveData saveData) {
		super();
		
		this.saveData = saveData;
	}
	
    public final void onSuccess(byte[] result) {
    	
    	// Set before merging so that later savePrefs calls are allowed to upload.
    	this.saveData.cloudLoaded = true; 
    	
    	// keep the highest progress of local and cloud data
    	if (result[0] > this.saveData.levelEasy) {
    		this.saveData.levelEasy = result[0];
    	}
    	if (result[1] > this.saveData.levelNormal) {
    		this.saveData.levelNormal = result[1];
    	}
    	if (result[2] > this.saveData.levelHard) {
    		this.saveData.levelHard = result[2];
    	}
    	
    	if (result[3] > this.saveData.powerEasy) {
    		this.saveData.powerEasy = result[3];
    	}
    	if (result[4] > this.saveData.powerNormal) {
    		this.saveData.powerNormal = result[4];
    	}
    	if (result[5] > this.saveData.powerHard) {
    		this.saveData.powerHard = result[5];
    	}

    	
     	// pos starts at 6 and moves three bytes per index. For example, i=89 reads bytes 6 to 8
     	// and i=0 reads bytes 273 to 275, so only star indexes 0 to 89 are merged.
     	int i = 90;
    	int pos = 6;
    	while (--i>=0) {
    		if (result[pos]>this.saveData.easyStars[i]) {
    			this.saveData.easyStars[i] = result[pos];
    		}
    		pos++;
    		if (result[pos]>this.saveData.normalStars[i]) {
    			this.saveData.normalStars[i] = result[pos];
    		}
    		pos++;
    		if (result[pos]>this.saveData.hardStars[i]) {
    			this.saveData.hardStars[i] = result[pos];    			
    		}
    		pos++;
    	}
    	
    	
    }

    public final void onFailure(String s) {
        // The listing callback sets cloudLoaded only if no cloud records exist.
        CloudStorage.list(new CloudListCallback(this));
    }
}
