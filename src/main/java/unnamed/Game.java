package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game canvas: the map with the player and the actors drawn as sprites from /images/actor.png
 * (16x24 frames), a kept effect, and the message queue from GameState.current.logStart on. Its
 * thread plays the start script /text/Script/0.
 */
public final class Game extends GameCanvas implements Runnable {
  public static Game instance;
  public Scene scene = new Scene();
  public Player player = new Player();
  public Sprite playerSprite;
  public SpriteTables tables = new SpriteTables();
  public TaskQueue script = new TaskQueue();
  public Vector messages = new Vector();
  public Graphics graphics;
  public int viewX;
  public int viewY;
  public int effectX;
  public int effectY;
  public Sprite effectSprite;
  public boolean effectAnimating;
  public int[] effectDelays;
  private long effectTime;

  /**
   * Reads the map from the new game record: a byte count of rows and of columns, a byte a cell,
   * then the player's column and row as bytes, and a byte count of actors, each a short id and its
   * column and row as bytes. Then reads the start script.
   */
  public Game(DataInputStream dis) throws IOException {
    super(false);
    instance = this;
    this.graphics = getGraphics();
    this.scene.cells = new int[dis.readByte()][dis.readByte()];
    for (int row = 0; row < this.scene.cells.length; row++) {
      for (int col = 0; col < this.scene.cells[row].length; col++) {
        this.scene.cells[row][col] = dis.readByte();
      }
    }
    this.viewX = (getWidth() - this.scene.cells[0].length * 16) / 2;
    this.viewY = (getHeight() - this.scene.cells.length * 16) / 2;
    Image sheet = loadImage("/images/actor.png");
    this.playerSprite = new Sprite(sheet, 16, 24);
    place(this.player, dis);
    for (int i = dis.readByte(); i > 0; i--) {
      ActorSlot slot = new ActorSlot();
      slot.id = dis.readShort();
      slot.character = new Character();
      slot.sprite = new Sprite(sheet, 16, 24);
      place(slot.character, dis);
      this.scene.actors.addElement(slot);
    }
    this.script.enqueue(TaskQueue.read(new DataInputStream(GameState.openResource(getClass(), "/text/Script/0"))));
  }

  private void place(Character character, DataInputStream dis) throws IOException {
    character.map = this.scene;
    character.view = this;
    character.moveTo(dis.readByte(), dis.readByte());
    character.refresh(character.col, character.row);
  }

  /**
   * Shows the map, plays the start script, shows where it ended and keeps a held effect animating.
   */
  public void run() {
    update();
    this.script.run();
    do {
      update();
    } while (this.effectAnimating);
  }

  public final Image loadImage(String path) throws IOException {
    return Image.createImage(path);
  }

  /**
   * One tick: the sprites follow their characters, a held effect steps through effectDelays, and
   * the frame is shown.
   */
  public final void update() {
    follow(this.player, this.playerSprite);
    for (int i = 0; i < this.scene.actors.size(); i++) {
      ActorSlot slot = (ActorSlot) this.scene.actors.elementAt(i);
      follow(slot.character, slot.sprite);
    }
    long now = System.currentTimeMillis();
    if (this.effectAnimating && now - this.effectTime >= this.effectDelays[this.effectSprite.getFrame()]) {
      this.effectSprite.nextFrame();
      this.effectTime = now;
    }
    prepareFrame();
    flushFrame();
    Painter.delay(40);
  }

  private static void follow(Character character, Sprite sprite) {
    sprite.setPosition(character.x, character.y - 8);
    sprite.setFrame(character.frame());
  }

  /**
   * Draws the map, the sprites, the kept effect and the messages into graphics.
   */
  public final void prepareFrame() {
    Graphics g = this.graphics;
    g.setColor(0x000000);
    g.fillRect(0, 0, getWidth(), getHeight());
    for (int row = 0; row < this.scene.cells.length; row++) {
      for (int col = 0; col < this.scene.cells[row].length; col++) {
        g.setColor(this.scene.cells[row][col] == 1 ? 0x806040 : 0x40a040);
        g.fillRect(this.viewX + col * 16, this.viewY + row * 16, 16, 16);
      }
    }
    g.translate(this.viewX, this.viewY);
    for (int i = 0; i < this.scene.actors.size(); i++) {
      ((ActorSlot) this.scene.actors.elementAt(i)).sprite.paint(g);
    }
    this.playerSprite.paint(g);
    if (this.effectSprite != null) {
      this.effectSprite.setPosition(this.effectX, this.effectY);
      this.effectSprite.paint(g);
    }
    g.translate(-this.viewX, -this.viewY);
    int lineHeight = Font.getDefaultFont().getHeight();
    for (int i = GameState.current.logStart; i < this.messages.size(); i++) {
      int lineY = (i - GameState.current.logStart) * lineHeight;
      g.setColor(0x000000);
      g.fillRect(0, lineY, getWidth(), lineHeight);
      g.setColor(0xffffff);
      g.drawString((String) this.messages.elementAt(i), 2, lineY, Graphics.TOP | Graphics.LEFT);
    }
  }

  public final void flushFrame() {
    flushGraphics();
  }
}
