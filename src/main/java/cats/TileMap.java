/*
 * Builds one level from byte blocks in StringTable.data. Block 0 holds 4-byte property rows per
 * kind and a code per tile image. Block level+1 holds the map size, a 16-entry lookup, a
 * 4-bit-per-cell grid and the list of placed objects. Kinds are parsed before the map because
 * createObjects indexes tileProps with kinds from that list. Afterwards draw paints the visible
 * 30-pixel tiles for a pixel offset, and drawObjects advances, collides, depth-sorts and draws the
 * sprites, using image tables held statically in gameMIDlet and camera values from GameState.
 */
package cats;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileMap{
    /**
     * Selects data block levelIndex + 1; block 0 is shared by all levels.
     */
    private int levelIndex;
    
    private int mapWidth, mapHeight;
    /**
     * Counts the placed object entries of the level, one per three ints in tileData, not kinds of
     * tile.
     */
    private int tileTypeCount;
    
    /**
     * Indexed [x][y]; each value is 0 to 15 and goes through tileLookup to an index into
     * gameMIDlet.tiles and tileCodes.
     */
    private byte[][] tileGrid;
    
    private int[] tileData; // qassebis insexebi da koordinatebi
    
    /**
     * Sixteen entries because a grid cell holds 4 bits.
     */
    private int tileLookup[] = new int[16];
    private byte[] tileCodes; // nixebis qasebis kodebi
    /**
     * Bytes 0 to 2 of a row are passed to the sprite constructors, and byte 3 decides between
     * player, item and plain sprite.
     */
    private byte[][] tileProps; // tileat qassis datebi
    
    private byte rawData[]; // bgas raw data
    
    public Sprite[] objects;
    
    
    
    /**
     * Offsets a * 30, shared by the column and row positions in draw.
     */
    private int[] columnX; // kuxxbis sawyisebidan, qulebis masivi;
    private int[] drawX, drawY;
    
    private BaseCanvas canvas = null;
  
    private byte levelData[]; //levelis binary data
 
    
    public TileMap(int level, BaseCanvas cnv){
        canvas = cnv;
        levelIndex = level;
        
        // The sizes come from GameState, so initScreenSize must have run before any TileMap is
        // built.
        drawX = new int[GameState.visibleColumns + 2];
        drawY = new int[GameState.visibleRows + 2];
        
        columnX = new int[GameState.visibleRows + 2];
        for(int a = 0; a < columnX.length; a++)
          columnX[a] = a * 30;
        
        // Both parsers reuse levelData and rawData, so they run one after the other, never
        // interleaved.
        parseTiles();
        
        parseMap();
        
        // For example, a 20 by 10 map becomes 600 by 300 pixels.
        GameState.mapWidthPx = mapWidth * 30;
        GameState.mapHeightPx = mapHeight * 30;
        
        // Objects are created last because they need both tileProps and tileData.
        objects= createObjects();
        
    }
    
    
    public Image[] createTiles(Image norDur, int qty, int x, int y, int tWid, int tHet, int trans)
            throws Exception{
        return BaseCanvas.splitImage(norDur, qty , x, y, tWid, tHet, trans);         
    }  
    
    private void loadBlock(int block){
        // Copying the block means that clearing levelData later leaves StringTable untouched.
        levelData = new byte[StringTable.data[block].length];
        for(int a = 0; a < levelData.length; a++){
            levelData[a] = StringTable.data[block][a];
        }
    }
    
    private void readBytes(int from, byte[] buff){
        for(int a = 0; a < buff.length; a++){
            // Reading past the block end throws, which the calling parser catches before returning
            // false.
            buff[a] = levelData[from + a];
        }
    }
    
    private boolean parseMap(){
        byte byte_[];
        int loc = 0;
        try{
            
            loadBlock(levelIndex + 1);
            
            // The 19-byte header holds width, height, entry count and 16 lookup bytes.
            byte_ = new byte[19];
            readBytes(loc, byte_);
            loc+= byte_.length;
            mapWidth = byte_[0];
            mapHeight = byte_[1];
            tileTypeCount = byte_[2];
            for(int a = 0; a < 16; a++){
                tileLookup[a] = byte_[a + 3];
            }
            
            // Two cells share each byte, so a 20 by 10 map takes 100 bytes.
            rawData = new byte[mapWidth * mapHeight / 2]; // mapWidth * mapHeight * 4 / 8
           
            readBytes(loc, rawData);
            loc+= rawData.length;
            
            tileGrid = new byte[mapWidth][mapHeight];
            for(int y = 0; y < mapHeight; y++)
                for(int x = 0; x < mapWidth; x++){
                    // Cells are read in row order, the order in which getTileNibble expects them.
                    tileGrid[x][y] = getTileNibble(x,y);                                      
                }
        
            // Each entry takes 5 bytes: kind, x high, x low, y high, y low.
            rawData = new byte[tileTypeCount * 5]; 
            tileData = new int[tileTypeCount * 3]; 
            readBytes(loc, rawData);
            loc+= rawData.length;
            
            int pos = 0;
            for(int a = 0; a < tileTypeCount; a++){
                
                tileData[pos++] = rawData[a * 5 + 0];
                int x = rawData[a * 5 + 2];
                // Only the low bytes are made unsigned; high byte 1 with low byte -56 gives 1 *
                // 256 + 200 = 456.
                if(x < 0) x = 256 + x;
                int y = rawData[a * 5 + 4];
                if(y < 0) y = 256 + y;
               
                tileData[pos++] = rawData[a * 5 + 1] * 256 + x;
                tileData[pos++] = rawData[a * 5 + 3] * 256 + y;
            }
            
            byte_ = null;  
            levelData = null;  
            rawData = null;       
            
            return true;
            
        } catch(Exception ex){
       }
        
        return false;
    }
    
    private boolean parseTiles(){
      
      byte byte_[]; 
      int loc = 0;
    
      try{
      
          loadBlock(0);
          byte_ = new byte[2];
          readBytes(loc, byte_);
          loc+= byte_.length; 
          
          byte qty = byte_[0]; // tileats raodenoba
          byte trueTileQty = byte_[1]; // virtelialaribis raodenoba
        
          // Each kind takes four property bytes.
          rawData = new byte[qty * 4];
          readBytes(loc, rawData); 
          loc+= rawData.length; 
          
          tileProps = new byte[qty][4];
          int pos = 0;
          for(int a = 0; a < qty; a++)
              for(int b = 0; b < 4; b++)
                tileProps[a][b] = rawData[pos++];
        
          // One code per tile image index, used by getTileCode.
          tileCodes = new byte[trueTileQty];
          readBytes(loc, tileCodes); 
          loc+= tileCodes.length;
      
      
          pos = 0;
          for(int a = 0; a < trueTileQty; a++)
              tileCodes[a] = tileCodes[pos++];
      
          byte_ = null;            
          levelData = null;  
          rawData = null;
          
          return true;
            
      }catch(Exception e){
        }  
     return false;
    }
  
    private byte getTileNibble(int x, int y){
            // For cell n = y * mapWidth + x, an even n gets shift 2 and returns the high nibble;
            // an odd n gets shift 1 and returns the low nibble.
            int item = (y * mapWidth + x) / 2;
            int buf = y * mapWidth + x - item * 2;
            int shift = 2 - buf;
              
            int tile = rawData[item];
            // The byte is made unsigned first: -1 becomes 255, and 58 yields 3 for an even cell
            // and 10 for an odd cell.
            if(tile < 0) tile = 256 + tile;
             byte tileCellValue =0;
            
            for(int a = 0; a < shift;a++){
                byte b = (byte) (tile / 16);
                tileCellValue = (byte)(tile - b * 16);
                tile = b;
            } 
            return tileCellValue;
        }
    
    public void draw(Graphics graph, int x, int y){
        int smX = x / 30;
        // A pixel offset is split into whole tiles and a remainder; x 95 gives tile 3, and the
        // columns start 5 pixels left of the screen.
        int smY = y / 30;
        
        int difX = x - smX * 30;
        int difY = y - smY * 30;
        
        for(int a = 0; a < GameState.visibleColumns; a++)
            drawX[a] = columnX[a] - difX;
      
        for(int a = 0; a < GameState.visibleRows; a++)
            drawY[a] = columnX[a] - difY + 22;
       
       int b = 0;
       
       for(int a = 0; a < GameState.visibleColumns; a++)//w
         for(int c = 0; c < GameState.visibleRows; c++)//h
          try{
            // Cells past the map edge throw and are skipped by the catch, so they stay undrawn
            // near the edges.
            b = tileLookup[tileGrid[a + smX][c + smY]];
            // Taken together, both branches draw every looked-up image except index 26.
            if(b == 1 || b == 2 || b == 23 || b == 24){
               graph.drawImage(gameMIDlet.tiles[b], drawX[a], drawY[c], Graphics.TOP | Graphics.LEFT);
            } else if(b != 26) graph.drawImage(gameMIDlet.tiles[b], drawX[a], drawY[c], Graphics.TOP | Graphics.LEFT);
         }  catch(Exception ex){
         }
     
    }
    
    
   
    /**
     * Only the first tileTypeCount slots are filled. Kind 1 becomes the player, placed at the
     * saved position while transitioning if targetX is non-zero. Kinds listed in itemTypes
     * become ItemSprites. Kind 26 moves up 270 px when quests[8] is 2, and kind 34 moves
     * left 30 px when quests[11] is 2. Objects with a record are removed at once.
     */
    public Sprite[] createObjects(){
        
      // Two slots beyond the entries stay null; the loops here and in drawObjects only go up to
      // tileTypeCount.
      Sprite[] obj = new Sprite[tileTypeCount + 2];
      
          int index = 0;
          int x, y;
          for(int a = 0;a < tileTypeCount ; a++){
              index = tileData[a * 3];
              if(tileProps[index][3] == 1){
                 x = tileData[a * 3 + 1];
                 y = tileData[a * 3 + 2];
                 
                 if(GameScene.transitioning && GameState.targetX != 0){
                     x = GameState.targetX;
                     y = GameState.targetY;
                 }
                 
                 // index + 1 is passed as the sprite's id byte, so the ids are 1-based.
                 obj[a] = new Cat((byte)(index + 1), tileProps[index][0], tileProps[index][1], 
                               tileProps[index][2], x, y, this);
                  // Remembers which slot holds the player.
                  GameState.objectIndex = a;
                  
                  GameScene.setPlayerPosition(x, y);
              } else if(isItemType(tileProps[index][3])){
                  x = tileData[a * 3 + 1];
                  y = tileData[a * 3 + 2];
                  if(tileProps[index][3] == 26){
                    if(GameState.quests[8] == 2) y -= 270;   
                  } else if(tileProps[index][3] == 34){
                    if(GameState.quests[11] == 2) x -= 30;    
                  }
                  obj[a] = new ItemSprite((byte)(index + 1), tileProps[index][0], tileProps[index][1], 
                               tileProps[index][2], x, y, this, tileProps[index][3], a);
                  
                  // Type 21 items are widened to 200 pixels.
                  if(tileProps[index][3] == 21) obj[a].setWidth(200);
              } else{
                  obj[a] = new Sprite((byte)(index + 1), tileProps[index][0], tileProps[index][1], 
                              tileProps[index][2], tileData[a * 3 + 1], tileData[a * 3 + 2], this);
              }
              // The sprite is killed rather than left null, so the loops over objects never meet a
              // null slot.
              if(GameScene.hasRecord(a)) obj[a].kill();
          }
          
      return(obj);
        
    }
    
    
    /**
     * x and y are cell coordinates; values outside the map throw.
     */
    public byte getTileCode(int x, int y){
        return tileCodes[tileLookup[tileGrid[x][y]]];
    }
    
    public void drawObjects(Graphics graphic){
     // Holds the slots of live, visible objects, with room for 50.
     byte[] I = new byte[50];
     int k = 0;
     
     byte[] orders = new byte[50];
     int c = 0;
        
     for(int a = 0; a < tileTypeCount; a++){
       // Dead objects are neither advanced nor drawn.
       if(!objects[a].isDead()){
         objects[a].advanceFrame();// modzragva
         objects[a].resetRows();
         if(objects[a].isVisible()) I[k++] = (byte)a;
       }
      }
             
     // Every ordered pair of solid visible objects is tested, so both sides of a collision record
     // the other's state.
     for(int a = 0; a < k; a++)
          for(int b = 0; b < k; b++)
            if(objects[I[a]].isSolid() && objects[I[b]].isSolid() && a != b){
                if(objects[I[a]].collidesWith(objects[I[b]]) ){
                          
                    objects[I[a]].addContact(objects[I[b]].getSpriteState());
                    if(objects[I[a]].getContactCount() == 1) orders[c++] = I[a]; // each toucher reacts once
                }
            }
     // Reactions run only after all contacts are gathered, so a reaction cannot change detection
     // within the same frame.
     for(int a = 0; a < c; a++){
        objects[orders[a]].applyCollision();
     }      
             
    for(int a = 0; a < k; a++){
     for(int b = k - 1; b > a; b--){
      // Larger depth moves earlier and is drawn first, behind the others; depths 1, 3, 2 end up
      // ordered 3, 2, 1.
      if(objects[I[b - 1]].getDepth() < objects[I[b]].getDepth()){
         int x = I[b-1];
         I[b-1] = I[b];
         I[b] = (byte)x;
        }
      }
    }
           
      Object o;
      Image img ;
      int f;
      Sprite ss;
      for(int a = 0; a < k; a++){
        f = objects[I[a]].getImageIndex();
        // A sprites entry is either a single Image or an array of frames picked by getFrame.
        o = gameMIDlet.sprites[f];
        if(o instanceof Image) img = (Image)o;
        else img = ((Image [])o)[objects[I[a]].getFrame()];
       
        ss = objects[I[a]];  
         
        // World position minus the camera gives the screen position.
        ss.drawSprite(graphic, img, ss.getX()-GameState.cameraX, ss.getY()-GameState.cameraY);       
      }
      
      
      img = null;
      ss = null;
      
    }
    
     
    public void release(){
        objects = null;  
        // tileCodes and tileLookup are kept; only these references are dropped.
        tileData = null;
        tileGrid = null;
        tileProps = null;
       
    }    
    
    private boolean isItemType(byte type){
        for(int a = 0; a < GameState.itemTypes.length; a++){
            if(type == GameState.itemTypes[a]) return true;
        }
        
        return false;
    }
    
}
