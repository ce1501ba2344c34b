/*
 * Translates display strings through a Hashtable keyed by the source text. The constructor fills
 * it from StringTable.entries, using column 0 as the key and column 2 as the value; translate
 * returns the stored value, or the input itself when passThrough is set or no entry exists.
 * loadLocaleFile instead reads key/value pairs of readUTF strings from /ru.txt, falling back to
 * /en.txt. It turns on passThrough when neither file opens, reading fails or the table ends up
 * empty.
 */
package cats;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Localizer {
    private Hashtable strings = null;
    private boolean passThrough;
    private Localizer parent = null;

    public Localizer() {
        this.passThrough = false;
        this.loadBuiltinStrings();
    }

    public Localizer getParent() {
        return this.parent;
    }

    public String translate(String text) {
        Object value = this.passThrough ? text : this.strings.get(text);
        // A missing key yields the original text, so untranslated strings still display.
        return value == null ? text : (String) value;
    }

    private void loadBuiltinStrings() {
        int column = 2;
        this.strings = new Hashtable();
        for (int index = 0; index < StringTable.entries.length; index++) {
            this.strings.put(StringTable.entries[index][0], StringTable.entries[index][column]);
        }
    }

    private void loadLocaleFile() {
        String lang = "ru";
        InputStream stream = null;
        DataInputStream reader = null;
        try {
            stream = openResource(new StringBuffer().append("/").append(lang).append(".txt").toString());
            if (stream == null) {
                stream = openResource("/en.txt");
                this.passThrough = stream == null;
            }
            if (!this.passThrough) {
                reader = new DataInputStream(stream);
                this.strings = new Hashtable();
                String key;
                String val;
                // Pairs are read until the stream ends; the EOFException that ends it is caught
                // below, so the pairs already stored are kept and a final key with no value is
                // dropped.
                while ((key = reader.readUTF()) != null && (val = reader.readUTF()) != null) {
                    this.strings.put(key, val);
                }
            }
        } catch (EOFException ex) {
        } catch (Exception ex) {
            this.passThrough = true;
            this.strings = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                }
            }
        }
        // An empty table is handled the same way as a missing file.
        if (this.strings != null && this.strings.isEmpty()) {
            this.strings = null;
            this.passThrough = true;
        }
    }

    private InputStream openResource(String path) {
        return this.getClass().getResourceAsStream(path);
    }
}
