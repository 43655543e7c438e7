/*
 * Handles the cloud record listing and marks the save data as cloud-loaded only when the list is
 * empty, which lets uploads proceed.
 */
package com.galsaria.neoteria;

import com.openfeint.api.resource.CloudStorage;

import java.util.List;

final class CloudListCallback extends CloudStorage.ListCB {
	private CloudLoadCallback loader;
	
	CloudListCallback(CloudLoadCallback loader) {
		super();
		this.loader = loader;
	}

	
	public final void onSuccess(List records) {
		if (records.isEmpty()) {
			loader.saveData.cloudLoaded = true;
		}
	}
}
