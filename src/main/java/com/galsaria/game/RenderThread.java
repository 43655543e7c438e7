/*
 * Runs the drawing loop on its own thread. Each pass locks the surface, copies its size into
 * static fields of ArcadeCanvas and calls one of three canvas methods chosen by the canvas mode.
 * It then posts the frame and sleeps so that a pass takes about 33 ms. The loop runs only while
 * the public running flag is true, so the owner sets it before start() and clears it to stop.
 */
package com.galsaria.game;

import android.view.SurfaceHolder;

final class RenderThread extends Thread {
    private ArcadeCanvas canvas;
    public boolean running = false;

    public RenderThread(ArcadeCanvas view, SurfaceHolder surfaceHolder) {
        canvas = view;
        view.surfaceHolder = surfaceHolder;
    }

    public final void run() {
    	canvas.startTime = System.currentTimeMillis();
    	
        while (running) {	
      		
    		canvas.lastTick = System.currentTimeMillis();
    		canvas.tickDelta = canvas.lastTick;
        	
            // Counts passes and wraps, so backState only ever holds 0 to 1000; it is reset once
            // the increment reaches 1001.
            if (++ArcadeCanvas.backState>1000) {
            	ArcadeCanvas.backState = 0;
            }
  
            // Cleared first so the finally block only posts a canvas that this pass actually
            // locked.
            ArcadeCanvas.drawCanvas = null;

            try {
                ArcadeCanvas.drawCanvas = canvas.surfaceHolder.lockCanvas(null);
                // how large is the surface again
                ArcadeCanvas.syncWidth = ArcadeCanvas.drawCanvas.getWidth();
                ArcadeCanvas.syncHeight = ArcadeCanvas.drawCanvas.getHeight();
                
                // Mode 0 calls onStart, mode 4 calls onReset and every other mode calls onStop,
                // all while holding the holder's monitor.
                synchronized (canvas.surfaceHolder) {
                	switch(canvas.mode) {
                		case 0:
                			canvas.onStart();
                			break;
                		case 4:
                			canvas.onReset();
                			break;
                		default:
                			canvas.onStop();
                	}
                }
            } finally {
                // do this in a finally so that if an exception is thrown
                // during the above, we don't leave the Surface in an
                // inconsistent state
                if (ArcadeCanvas.drawCanvas != null) {
                	canvas.surfaceHolder.unlockCanvasAndPost(ArcadeCanvas.drawCanvas);
                }
            }
            
            canvas.nextTick = System.currentTimeMillis();
            int delay;
            
            
 
            long diffTime = (canvas.nextTick - canvas.startTime);
            // Once more than 1000 ms have passed since startTime, this sets canvas.running and
            // starts a new one-second window.
            if (diffTime>1000) {
            	canvas.running = true;
            	canvas.startTime = canvas.nextTick;
            	}
            

            
            // If a pass began at lastTick=1000 and ended at nextTick=1010, delay is 33-10=23 ms. A
            // pass of 33 ms or more still sleeps 2 ms.
            if (canvas.nextTick<canvas.lastTick+33) {
            	delay = (33-(int)(canvas.nextTick-canvas.lastTick));
            }
            else {
            	delay = 2;
            }
            
            try {
                // An interrupt is ignored, so the loop ends only when running is cleared.
                Thread.sleep(delay);
            } catch(InterruptedException e) {}
            
            
        }
    }
}
