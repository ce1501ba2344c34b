/*
 * Wraps one MIDP record store as a singleton whose store handle is a static field shared by every
 * caller. The first getInstance opens the store; if it is empty, it recreates the store and seeds
 * playerCount "Empty" records followed by playerCount "0" records, so a fresh store's ids start at
 * 1. Callers then open, read or write a record by id, and close. open and close are both guarded
 * by null checks, so repeating either does nothing.
 */
package cats;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class RecordStorage
{

  private static final byte[] buffer = new byte[8];
  private static final String storeName = "cats03";

  private static RecordStore store = null;
  private static RecordStorage instance = null;
  
  
  public static RecordStorage getInstance() 
          throws RecordStoreException
  {
     if ( instance == null ) instance = new RecordStorage();
     return instance;
  }
  
  private RecordStorage() throws RecordStoreException
  {
      
    open();
    // Seeding only happens on an empty store, so saves already written survive later launches.
    if (store.getNumRecords() == 0) populate();
  }


  public static void open() throws RecordStoreException
  {
     if ( store == null ) store = RecordStore.openRecordStore(storeName, true);
  }
  
  public static void close() throws RecordStoreException
  { 
    if (store == null) return;
    store.closeRecordStore();
    // Clearing the handle lets the next open reopen the store instead of reusing a closed one.
    store = null;
  }

  private void reset() throws RecordStoreException
  {
    // The store is closed before deletion because deleteRecordStore refuses a store that is still
    // open.
    close();
    
    try
    {
      RecordStore.deleteRecordStore(storeName);
    }
    catch (RecordStoreNotFoundException e){}

    open();
  }

  private void populate() throws RecordStoreException
  {
      
    reset();
  
    for (int i = 0; i < GameState.playerCount; ++i) { 
        this.appendRecord("Empty"); 
    }
    
    for (int i = 0; i < GameState.playerCount; ++i)  this.appendRecord("0");
  }

  
  public String readRecord(int recID) throws RecordStoreException
  {
    byte[] record = store.getRecord(recID);

    // An empty or null record reads back as "".
    if (record == null || record.length == 0) return "";
      else return new String(record);

  }

  public void writeRecord(int recID, String recValue) throws RecordStoreException
  {
    this.updateRecord(recID, recValue);
  }

  private void appendRecord(String value) throws RecordStoreException
  {
    if (value == null || value.length() == 0) store.addRecord(null, 0, 0);
      else store.addRecord(value.getBytes(), 0, value.getBytes().length);
  }

  private void updateRecord(int recID, String value) throws RecordStoreException
  {
    // Zero bytes are taken from the shared 8-byte buffer, which stores an empty record; other
    // values are stored with the platform default encoding from getBytes.
    if (value == null || value.length() == 0) store.setRecord(recID, buffer, 0, 0);
      else store.setRecord(recID, value.getBytes(), 0, value.getBytes().length);
  }
  
}
