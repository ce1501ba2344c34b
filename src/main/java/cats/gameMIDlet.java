/*
 * Serves as the MIDlet entry point. The constructor loads localized strings, tile images, sprite
 * sheets and the save slot into static fields of GameState and gameMIDlet. startApp fixes a 176 by
 * 198 screen layout and shows the splash screen. pauseApp and destroyApp write the game state back
 * to record 1. Static helpers for random bytes and for sound or vibration are called directly by
 * other classes.
 */
package cats;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class gameMIDlet extends MIDlet {
    private Display display = null;
    private static Random random = new Random();
    private static gameMIDlet instance;
    
    public static Image tiles[] = null;
    public static Object sprites[];
    public static Image background = null; 
    public static Image background2 = null;
    public static Image background3 = null;
    public static Image introImage =  null;

    
    public gameMIDlet(){
        
        try{
            
            Localizer loc = new Localizer();
            // Phrase keys are 1-based, "p1" to "p23", and fill GameState.messages[0..22].
            for(int a = 0; a < 23; a++){
                 GameState.messages[a] = loc.translate("p" + (a + 1));
            }           
            GameState.storyText = loc.translate("T1");
            GameState.endMessage = loc.translate("GAMEOVER");
           
           // Cuts 42 tiles of 30 by 30 pixels from the top row of the sheet.
           tiles = splitSprite(Image.createImage("/tiles.png"), 42, 0, 0, 30, 30, 0);
           
           // Only a real save is loaded: the fresh slot holds "Empty", which the menu's > 5 test skips too.
           loadImages();
           GameState.saveData = readSaveSlot();
           if (GameState.saveData.length() > 5) GameScene.loadState(GameState.saveData);
           
           // Set last, so any earlier failure leaves instance null, and playSound's vibration then
           // depends on that.
           gameMIDlet.instance = this;
           
        } catch (Exception ex){
        }
     
    }
    
    
    protected void startApp() throws MIDletStateChangeException {
        
         // The Display is fetched once, but each startApp call shows a new splash screen.
         if ( display == null ) display = Display.getDisplay(this);
         initScreenSize();
         this.setCurrent(new SplashScreen(this));
     
        
    }

    protected void pauseApp() {

      // Saving on pause keeps the state if the application is destroyed afterwards.
      saveState();
        
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        
       saveState();
    }
    
    
    public void setCurrent(Displayable next){
        display.setCurrent(next);
    }
    
    public void saveState(){
     
      GameState.saveData = GameScene.saveState();
      writeSaveSlot(GameState.saveData);
      
    }  
    
    public static void loadImages(){
        
        try{
            // One slot per sprite config plus one extra; slots whose sheet never loads stay null.
            sprites = new Object[GameState.spriteConfigs.length + 1];
            Image img = null;
            
            background = Image.createImage("/bg.png");
            background2 = Image.createImage("/bg2.png");
            background3 = Image.createImage("/bg3.png");
            introImage = Image.createImage("/intro.png");
            
            
            // sprite sheets a.png .. d.png
            for(int a = 0; a < 4; a++){
                // 'a' + a gives 'a'..'d', so a.png is loaded as sheet 0 and d.png as
                // sheet 3.
                img  = Image.createImage("/" + (char) ('a' + a) + ".png");
                loadSprite(img, a);
                img = null;
            }
            
            img  = Image.createImage("/h.png");
            // Fills the configs whose sheet number is 7.
            loadSprite(img, 7);
            img = null;
            
            
            
          }catch(Exception ex){}
         
    }
    
    private static void loadSprite(Image img, int num) throws Exception{
       
        int i = 0;
        int[] Config = null;
        
        for(i = 0; i < GameState.spriteConfigs.length; i++){
            Config = GameState.spriteConfigs[i];
            if(Config[0] == num){
                 // Config layout: sheet, frame count, x, y, width, height, then an optional
                 // transform defaulting to 0; {2, 4, 0, 30, 30, 30} cuts 4 frames at y 30 from
                 // sheet 2.
                 sprites[i] = splitSprite(img, Config[1], Config[2], Config[3], Config[4], Config[5], Config.length < 7? 0 : Config[6]); 
            } 
        }      
    }
    
    public static Image[] splitSprite(Image normalImage, int columnCount, int x, int y, int width, int height, int transformType) throws Exception{
        return  BaseCanvas.splitImage(normalImage, columnCount, x, y, width, height, transformType);
    }  
   
    private void initScreenSize() {
      
      GameState.screenWidth = 176;
      GameState.screenHeight = 198;
      
      GameState.centerX = GameState.screenWidth / 2;
      GameState.centerY = GameState.screenHeight / 2;
      // 176 / 30 + 2 gives 7 columns, and 198 / 30 + 2 gives 8 rows, leaving room for partly
      // visible tiles.
      GameState.visibleColumns = (GameState.screenWidth / 30) + 2;
      GameState.visibleRows = (GameState.screenHeight / 30) + 2;
    }
    
    public static String readSaveSlot(){
        String res = "";
        try{
            RecordStorage rs = RecordStorage.getInstance();
            // getInstance may have opened the store already; a second open then does nothing.
            RecordStorage.open();
            
               res = rs.readRecord(1);
            
            RecordStorage.close();
        } catch (Exception ex){} 
        
        // Returns "" when the store cannot be read.
        return res; 
    }
    
    
    public static void writeSaveSlot(String save){
       try{
            RecordStorage rs = RecordStorage.getInstance();
            RecordStorage.open();
            
               rs.writeRecord(1, save);
            
            RecordStorage.close();
        } catch (Exception ex1){ 
          // Errors are printed, not rethrown, so a failed save leaves the caller unaware.
          ex1.printStackTrace(); 
        }
    }
    
    public  static byte randomByte(int Max){
       
        int res = random.nextInt();
       
        if(res < 0){
            res *= -1;
        }
        
        // The result is the remainder, from 0 to Max - 1; nextInt -17 with Max 5 gives 17 - 15 =
        // 2, and Max 0 throws an ArithmeticException.
        res = res - (res / Max * Max);
        
        return  (byte)res;
       
    }
    
    /**
     * Id 1 plays the title tune and 2 plays the pickup sound while Sound (options[0]) is on;
     * 3 vibrates for 200 ms while Vibration (options[1]) is on. Other ids do nothing.
     */
    public static void playSound(byte id){
       try{ 
       if(id == 3 && GameState.options[1])
            Display.getDisplay(instance).vibrate(200);
       if(GameState.options[0]){
       
          if(id == 2)
             SoundManager.getInstance().playGet();
             
          if(id == 1)
             SoundManager.getInstance().playTitle();
       }
       }catch(Exception ex){
       }
    }
    
}
