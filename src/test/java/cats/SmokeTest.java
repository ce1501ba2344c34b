package cats;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.junit.Test;
import org.microemu.MIDletBridge;
import static org.junit.Assert.*;

public class SmokeTest {
    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }
    @Test
    public void start() throws Exception {
        System.setProperty("java.awt.headless", "true"); System.setProperty("microedition.locale", "en-US");
        org.microemu.app.Headless.main(new String[]{"--appclassloader", "system", "cats.gameMIDlet"});
        for (int i = 0; i < 50; i++) { System.out.println(MIDletBridge.getCurrentMIDlet() + " " + (MIDletBridge.getCurrentMIDlet()==null?null:current())); Thread.sleep(100); if (MIDletBridge.getCurrentMIDlet()!=null && current()!=null) break;}
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);
        Thread.sleep(500);
        System.out.println(current());
    }
}
