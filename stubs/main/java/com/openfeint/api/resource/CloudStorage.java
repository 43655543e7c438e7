// Stand-in for the OpenFeint SDK's cloud storage: blobs are kept in memory and every call answers
// its callback at once.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudStorage {
	private static final Map<String, byte[]> blobs = new HashMap<String, byte[]>();

	public static void load(String key, LoadCB cb) {
		byte[] data = blobs.get(key);
		if (data != null) {
			cb.onSuccess(data);
		} else {
			cb.onFailure("no blob named " + key);
		}
	}

	public static void save(String key, byte[] data, SaveCB cb) {
		blobs.put(key, data);
		cb.onSuccess();
	}

	public static void list(ListCB cb) {
		cb.onSuccess(new ArrayList<String>(blobs.keySet()));
	}

	public abstract static class LoadCB {
		public abstract void onSuccess(byte[] data);

		public abstract void onFailure(String exceptionMessage);
	}

	public abstract static class SaveCB {
		public abstract void onSuccess();
	}

	public abstract static class ListCB {
		public abstract void onSuccess(List<String> keys);
	}
}
