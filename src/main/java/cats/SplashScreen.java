/*
 * Shows the title screen at startup. It starts the title tune, loads the title and name images,
 * and repaints itself through a 100 ms RenderThread. It ends on any key or after a 10-second
 * timer. Ending sets frameCount to -1 so that later paints draw nothing, cancels the timer and
 * render loop, drops the images and switches the display to a GameNavigator.
 */
package cats;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends BaseCanvas{
    
    private gameMIDlet midlet = null;
    private Timer timer = null;
    
    private RenderThread renderThread = null;
    
    private Image titleImage, flashImage, nameImage;
    private int frameCount = 0;
    
    public SplashScreen(gameMIDlet m){
       
        midlet = m; 
        this.startTimer();
        
        try{
           SoundManager.getInstance().playTitle();
           // The localized name image is tried first; name.png is loaded below only when this one
           // failed.
           nameImage = Image.createImage("/name_ru.png"); 
        }catch(Exception ex){}
        
        try{
          titleImage = Image.createImage("/title.png"); 
          // This fallback sits after title.png in the same try, so it is skipped if the title
          // image fails to load.
          if(nameImage == null) nameImage = Image.createImage("/name.png");  
           
        }catch(Exception ex){     
        }
        
        renderThread = new RenderThread(this, 100);
        renderThread.start();       
    }
    

    public void paint(Graphics graphic){ 
         
        try{  
         // -1 marks the splash as ended, and any paint still queued returns at once.
         if(frameCount == -1) return;
         frameCount++;
         
         // frameCount is incremented before the test, so the black flash branch covers frames 1 to
         // 24, and only while flashImage is set.
         if(flashImage != null && frameCount < 25){
           graphic.setColor(0);
           graphic.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
           graphic.drawImage(flashImage, GameState.centerX, GameState.centerY, Graphics.VCENTER | Graphics.HCENTER);
          } else graphic.setColor(22, 123, 205);
             
         // The 176 by 90 top band is filled with the colour chosen above, and the title image
         // hangs from its bottom-left corner at y 220.
         graphic.fillRect(0, 0, 176, 90);
         graphic.drawImage(titleImage, 0, 220, Graphics.BOTTOM | Graphics.LEFT);
         // A null image makes drawImage throw a NullPointerException, which the catch below
         // swallows, so that frame stops drawing.
         graphic.drawImage(nameImage, 4, 4, Graphics.TOP | Graphics.LEFT);
        
        }catch(Exception ex){}
       
        
             
    }
    
    
    protected void keyPressed(int key){
        endSplash();
    }
    
    private void startTimer(){
        
        TimerTask task = new TimerTask(){
            public void run(){
                endSplash();
            }
        };
        
        timer = new Timer();
        // The timer runs on its own thread, so endSplash can be reached either from there or from
        // the key handler.
        timer.schedule(task, 10000);
    }
    
    final void endSplash(){
        // Set first, so a paint that arrives during teardown draws nothing.
        frameCount = -1;
        timer.cancel();
        timer = null;
        
        renderThread.stop();
        renderThread = null;
        
        titleImage = null;
        flashImage = null;
        
        nameImage = null;  
        // The images are nulled and a collection is requested before the navigator is built, so
        // their memory can be freed first.
        System.gc();
        
        midlet.setCurrent(new GameNavigator(midlet));
           
    }
    
}
