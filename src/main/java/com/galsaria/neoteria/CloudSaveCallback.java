/*
 * Completion handler for cloud saves; it keeps the SaveData but does nothing on success.
 */
package com.galsaria.neoteria;

import com.openfeint.api.resource.CloudStorage;

final class CloudSaveCallback extends CloudStorage.SaveCB {
	private SaveData saveData;
	
	CloudSaveCallback(SaveData saveData) {
		super();
		this.saveData = saveData;
	}

    public final void onSuccess() {
    }

}
