/*
 * Provides a lazily created singleton that preloads two tone-sequence players from resources and
 * exposes calls to play and stop them. Every public call catches Exception and every player call
 * catches MediaException, so sound errors do not reach callers. Both start and stop do nothing
 * while GameState.options[0] is false.
 */
package cats;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class SoundManager{
    
    private static SoundManager instance;
    
    private Player titlePlayer;
    private Player getPlayer;
    
    private SoundManager(){
        try{
            // loadPlayer returns null on an I/O or media error, so either player may be null
            // afterwards.
            titlePlayer = loadPlayer("/title.dat", "audio/x-tone-seq"); 
            getPlayer = loadPlayer("/get.dat", "audio/x-tone-seq");
           
        }catch(Exception ex){}      
    }
    
    public static SoundManager getInstance(){
        if(instance == null) instance = new SoundManager();
        return instance;
    }
    
    
    public void playTitle(){
        try{
            startPlayer(titlePlayer);
        }catch(Exception ex){}
    }
    
    public void playGet(){
        try{
            startPlayer(getPlayer);
        }catch(Exception ex){}
    }
    
    public void stopTitle(){
        
        try{
            stopPlayer(titlePlayer);
        }catch(Exception ex){}
    }
    
    
    private void stopPlayer(Player player){
        // Stopping is skipped while sound is off, just as starting is.
        if(!GameState.options[0]) return;
        if(player != null){
            try{
                player.stop();
            } catch (MediaException ex){}
        }
    } 
   
    
    private void startPlayer(Player player)
    { 
      if(!GameState.options[0]) return;
      if(player != null){
         try{
          // The player must be realized before it can start, and realizing an already realized
          // player does nothing.
          player.realize();
          // Stopping first takes the player out of the started state, where setLoopCount would
          // throw an IllegalStateException; 1 then plays the tune once.
          player.stop();
          player.setLoopCount(1);
          player.start();
         } catch (MediaException ex){}
     }
   } 
  
    
    
   private Player loadPlayer(String filename, String type){
     
        Player player = null;
        
        try{
            player = Manager.createPlayer(this.getClass().getResourceAsStream(filename), type);           
        } catch (IOException ex){
        } catch (MediaException ex){}
        
        return player;
     
   }
  
  
}
