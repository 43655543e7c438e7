// Stand-in for the OpenFeint SDK's Notification, as NotificationFilter and Startup use it.
package com.openfeint.api;

import java.util.Map;

/**
 * Keeps a notification's category and user data; the stored delegate is never read here, and
 * Delegate's defaults allow everything.
 */
public class Notification {
	public enum Category {
		Achievement, HighScore
	}

	private static Delegate delegate;
	private final Category category;
	private final Map<String, Object> userData;

	public Notification(Category category, Map<String, Object> userData) {
		this.category = category;
		this.userData = userData;
	}

	public static void setDelegate(Delegate d) {
		delegate = d;
	}

	public Category getCategory() {
		return category;
	}

	public Map<String, Object> getUserData() {
		return userData;
	}

	public static class Delegate {
		public boolean canShowNotification(Notification notification) {
			return true;
		}

		public void displayNotification(Notification notification) {
		}

		public void notificationWillShow(Notification notification) {
		}
	}
}
