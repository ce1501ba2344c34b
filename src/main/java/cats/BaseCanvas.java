/*
 * Makes a full-screen game canvas whose paint call is routed to an overridable paintGame hook. It
 * also holds key-code constants and a helper that cuts a row of equal frames from one image.
 * Subclasses either override paintGame or, as the splash screen does, override paint itself.
 */
package cats;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class BaseCanvas extends GameCanvas{
    
    public static final  int NONE = 0;    
    public static final int TWO = 2;
    
    public static final byte UP = -1;
    public static final byte DOWN = -2;
    public static final byte LEFT = -3;
    public static final byte RIGHT = -4;
    public static final int FIRE = -5;
    public static final int LEFT_SOFT_KEY = -6;
    public static final int RIGHT_SOFT_KEY = -7;    
    

    public BaseCanvas(){
        // Passing false to GameCanvas keeps key events flowing to keyPressed instead of
        // suppressing them.
        super(false);
        setFullScreenMode(true);
    }
   
    public void paint(Graphics graphic){
        paintGame(graphic);
    }
    
    public void paintGame(Graphics g){
    }
    
    
   static  public Image[] splitImage(Image normalImage, int count, int startX, int startY, int width, int height, int trans)
            throws Exception{
       Image[] i = new Image[count];      
       // Frame a starts at x = startX + a * width on the same row; for count 3, width 30 and
       // startX 0 the frames start at x 0, 30 and 60. trans is applied to each frame, and a frame
       // reaching past the source image makes createImage throw.
       for(int a = 0; a < count; a++){
           i[a] = Image.createImage(normalImage, a * width + startX, startY, width, height, trans);  
       }
       return i;
   }
    
        
}
