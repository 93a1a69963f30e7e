package current;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;
import unnamed.GameState;
import unnamed.Inventory;
import unnamed.Party;

/**
 * The MIDlet that starts the game from the new game record /text/NewGame: an int of money, a byte
 * count of items (short id and short count each), a byte count of party member ids (shorts), then
 * the map that Game reads.
 */
public class AVGMidlet extends MIDlet {
  public static AVGMidlet instance;
  public Inventory inventory;
  public Party party;
  public Game game;

  protected void startApp() {
    if (this.game == null) {
      instance = this;
      try {
        DataInputStream dis = new DataInputStream(GameState.openResource(getClass(), "/text/NewGame"));
        this.inventory = new Inventory();
        this.inventory.money = dis.readInt();
        for (int i = dis.readByte(); i > 0; i--) {
          this.inventory.items.addElement(new int[] { dis.readShort(), dis.readShort() });
        }
        this.party = new Party();
        for (int i = dis.readByte(); i > 0; i--) {
          this.party.members.addElement(Party.read(dis.readShort()));
        }
        this.game = new Game(dis);
        dis.close();
      } catch (IOException e) {
        e.printStackTrace();
        notifyDestroyed();
        return;
      }
      Display.getDisplay(this).setCurrent(this.game);
      new Thread(this.game).start();
    }
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }
}
