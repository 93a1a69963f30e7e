package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EffectSprite extends Action {
  public int targetId;
  public int frameIndex;
  public boolean holdFlag;
  public boolean loopFlag;
  public Sprite sprite;
  public SpriteInfo info;

  /**
   * The stream order is fixed: sprite index, target actor id, two booleans, then frame index. Only
   * IOException is caught. Frame width is image width divided by frameCount, for example 320 px
   * with 8 frames gives 40 px. Sprite requires the width to be an exact multiple of the frame
   * width.
   */
  public EffectSprite(DataInputStream dis) {
    this.actionType = 13;
    try {
      int spriteIndex = dis.readInt();
      this.targetId = dis.readInt();
      this.holdFlag = dis.readBoolean();
      this.loopFlag = dis.readBoolean();
      this.frameIndex = dis.readInt();
      this.info = SpriteTables.loadSpriteInfo(spriteIndex);
      // pathBuffer is shared, so it is cleared before being reused.
      pathBuffer.delete(0, pathBuffer.length());
      pathBuffer.append("/images/effect/");
      Image image = Game.instance.loadImage(pathBuffer.append(this.info.fileName).toString());
      this.sprite = new Sprite(image, image.getWidth() / this.info.frameCount, image.getHeight());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Blocks while it draws every frame in turn, waiting each frame's delay.
   */
  public final void paintEffect() {
    int drawX = 0;
    int drawY = 0;
    // -1 anchors the effect on the player instead of an actor
    if (this.targetId == -1) {
      // Centres a 16 px cell and then shifts by the anchor in 16 px cells. For example, width 48
      // gives (48 - 16) / 2 = 16.
      int centerX = (Game.instance.playerSprite.getWidth() - 16) / 2;
      int bottomY = Game.instance.playerSprite.getHeight() - 16;
      drawX = Game.instance.playerSprite.getX() + centerX - this.info.anchorX * 16;
      drawY = Game.instance.playerSprite.getY() + bottomY - this.info.anchorY * 16;
    } else
    // If no actor matches, the position stays at 0,0.
    for (int i = 0; i < Game.instance.scene.actors.size(); i++) {
      ActorSlot actorSlot = (ActorSlot) Game.instance.scene.actors.elementAt(i);
      if (actorSlot.id != this.targetId) {
        continue;
      }
      int centerX = (actorSlot.sprite.getWidth() - 16) / 2;
      int bottomY = actorSlot.sprite.getHeight() - 16;
      drawX = actorSlot.sprite.getX() + centerX - this.info.anchorX * 16;
      drawY = actorSlot.sprite.getY() + bottomY - this.info.anchorY * 16;
      break;
    }
    // The view offset is added only for drawing; the stored effect position below does not include
    // it.
    this.sprite.setPosition(drawX + Game.instance.viewX, drawY + Game.instance.viewY);
    // Reads frameDelays[i] for every frame, so the array needs at least frameCount entries.
    for (int i = 0; i < this.info.frameCount; i++) {
      Game.instance.prepareFrame();
      this.sprite.paint(Game.instance.graphics);
      Game.instance.flushFrame();
      this.sprite.nextFrame();
      Painter.delay(this.info.frameDelays[i]);
    }
    // Leaves the sprite resting on frameIndex and keeps it visible at the unshifted position.
    if (this.holdFlag) {
      this.sprite.setFrame(this.frameIndex);
      Game.instance.effectX = drawX;
      Game.instance.effectY = drawY;
      Game.instance.effectSprite = this.sprite;
    }
    // Also marks the effect as animating and hands over the delays. When both flags are set, this
    // block runs last.
    if (this.loopFlag) {
      this.sprite.setFrame(this.frameIndex);
      Game.instance.effectX = drawX;
      Game.instance.effectY = drawY;
      Game.instance.effectAnimating = this.loopFlag;
      Game.instance.effectSprite = this.sprite;
      Game.instance.effectDelays = this.info.frameDelays;
    }
  }
}
