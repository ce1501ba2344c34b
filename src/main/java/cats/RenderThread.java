/*
 * Drives a canvas's repainting from its own thread at a fixed period. Each pass repaints, measures
 * how long that took, and waits out the rest of the interval. Stopping works by clearing the
 * thread field, which the loop compares with its own thread on every pass, so the loop ends after
 * the current frame. interval is static, so a new instance or setInterval changes the period of
 * every running loop.
 */
package cats;

import javax.microedition.lcdui.Canvas;

public class RenderThread implements Runnable {

    
    /**
     * volatile makes the null written by stop visible to the running loop without further locking.
     */
    private volatile Thread thread = null;
    
    private final BaseCanvas baseCanvas;
    public static int interval;
    
    public RenderThread(final BaseCanvas canvas, final int inerval_) {
        interval = inerval_;
        this.baseCanvas = canvas;
    }
    
    public void setInterval(final int intervalParam) {
        interval = intervalParam;
    }
    
    public synchronized void start() {
        
        thread = new Thread(this);
        thread.start();
    }
    
    public synchronized void stop() {
        
        thread = null;
    }

    
    public void run() {
        
        Thread current = Thread.currentThread();
        
        try {
          
            // A later start replaces the field as well, so an older loop also exits on its next
            // check.
            while (current == this.thread) {
                
                final long startTime = System.currentTimeMillis();
                
                RenderThread.repaintCanvas(baseCanvas);
                
                final long repaintExecutionTime = System.currentTimeMillis() - startTime;
                // With interval 100 and a repaint taking 30 ms, the loop waits 70 ms; a repaint
                // taking 100 ms or more starts the next frame at once.
                if (repaintExecutionTime < interval) {
                    synchronized(this) {
                        // A timed wait on this object serves as the sleep, and an interrupt ends
                        // the loop through the catch below.
                        this.wait(interval - repaintExecutionTime);
                    }
                }
            }
        } catch (final InterruptedException ie) {
        }
    }

    
    
    public static void repaintCanvas(final BaseCanvas baseCanvas) {
        // skip the 22-pixel top strip unless a full repaint is needed
        int y = 22;
        int height = GameState.screenHeight;
        if (GameState.fullRepaint || GameScene.painted){
            y = 0;
            height = GameState.screenHeight + 22;
            // The flag is consumed here, so only one frame repaints the full area;
            // GameScene.painted is not cleared and keeps widening every frame while it is set.
            GameState.fullRepaint = false;
        }
        baseCanvas.repaint(0, y, GameState.screenWidth, height);
        // serviceRepaints blocks until paint has run, so the measured time covers the real drawing
        // work.
        baseCanvas.serviceRepaints();
    }
    
    
}
