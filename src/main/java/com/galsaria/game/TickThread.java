/*
 * Sleeps 40 ms per pass and does nothing else while its public running flag is true; interrupts
 * are ignored.
 */
package com.galsaria.game;

final class TickThread extends Thread {
    final ArcadeCanvas canvas;
    public boolean running = false;

    public TickThread(ArcadeCanvas view) {
        canvas = view;
    }

    public final void run() {
        while (running) {
    		try {
    			Thread.sleep(40);
    		} catch(InterruptedException e) {}
        }
    }
}
