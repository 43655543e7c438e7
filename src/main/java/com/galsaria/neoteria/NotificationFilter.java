package com.galsaria.neoteria;

import com.openfeint.api.Notification;
import com.openfeint.api.resource.Achievement;

/** OpenFeint notification delegate that controls which notifications are shown to the user — suppresses achievement-less-than-100% and high-score notifications */
public final class NotificationFilter extends Notification.Delegate {

	/** Called every time OpenFeint is about to show a notification; returns false (suppresses it) for achievements under 100% and all high-score notifications */
	@Override
	public final boolean canShowNotification(Notification notification) {
		// Shown only when the category is not HighScore and an achievement is at 100 percent or
		// more. For example, an achievement at 50 is hidden and one at 100 is shown.
		return (((notification.getCategory() != Notification.Category.Achievement) || !(((Achievement)notification.getUserData().get("achievement")).percentComplete < 100.0F))) && (notification.getCategory() != Notification.Category.HighScore);
	}

	/** OpenFeint callback — no action required when a notification is actually displayed */
	@Override
	public final void displayNotification(Notification notification) {

	}

	/** OpenFeint callback — no action required before the notification shows */
	@Override
	public final void notificationWillShow(Notification notification) {
	}
}
