package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * An actor walking on the map grid in 16 px cells. facing is the direction code and the first
 * frame of that direction in the actor sheet: 0 down, 3 up, 6 left and 9 right, three frames each.
 */
public class Character {
  public static Random random = RandomSource.random;
  public Scene map;
  public Canvas view;
  public Vector pendingActions = new Vector();
  public int row;
  public int col;
  public int x;
  public int y;
  public int facing;
  public int moveSpeed = 4;
  public int animSpeed = 2;
  public int tick;
  public boolean inSequence;
  public boolean repeatUp;
  public boolean repeatDown;
  public boolean repeatLeft;
  public boolean repeatRight;
  private boolean keepMoving;

  /**
   * True when the next cell is free. The move flag it sets stays up until the actor reaches that
   * cell, or with repeat until it reaches the last free cell in that direction.
   */
  public final boolean canMoveUp(boolean repeat) {
    return this.repeatUp = canMove(-1, 0, repeat);
  }

  public final boolean canMoveDown(boolean repeat) {
    return this.repeatDown = canMove(1, 0, repeat);
  }

  public final boolean canMoveLeft(boolean repeat) {
    return this.repeatLeft = canMove(0, -1, repeat);
  }

  public final boolean canMoveRight(boolean repeat) {
    return this.repeatRight = canMove(0, 1, repeat);
  }

  private boolean canMove(int rowStep, int colStep, boolean repeat) {
    this.keepMoving = repeat;
    return isFree(this.row + rowStep, this.col + colStep);
  }

  private boolean isFree(int row, int col) {
    return row >= 0 && row < this.map.cells.length && col >= 0 && col < this.map.cells[row].length
      && this.map.cells[row][col] == 0;
  }

  public final void moveUp() {
    move(3, -1, 0);
  }

  public final void moveDown() {
    move(0, 1, 0);
  }

  public final void moveLeft() {
    move(6, 0, -1);
  }

  public final void moveRight() {
    move(9, 0, 1);
  }

  /**
   * Goes moveSpeed pixels toward the next cell. On reaching it, the move flags are cleared unless
   * the actor repeats and the cell after it is free too.
   */
  private void move(int facing, int rowStep, int colStep) {
    this.facing = facing;
    this.tick++;
    this.x += colStep * this.moveSpeed;
    this.y += rowStep * this.moveSpeed;
    int targetX = (this.col + colStep) * 16;
    int targetY = (this.row + rowStep) * 16;
    if (colStep * (this.x - targetX) >= 0 && rowStep * (this.y - targetY) >= 0) {
      moveTo(this.col + colStep, this.row + rowStep);
      if (!this.keepMoving || !isFree(this.row + rowStep, this.col + colStep)) {
        this.repeatUp = this.repeatDown = this.repeatLeft = this.repeatRight = false;
        this.tick = 0;
      }
    }
  }

  public final void turnUp() {
    this.facing = 3;
  }

  public final void turnDown() {
    this.facing = 0;
  }

  public final void turnLeft() {
    this.facing = 6;
  }

  public final void turnRight() {
    this.facing = 9;
  }

  /**
   * Puts the actor on a cell at once; its grid mark is left to refresh.
   */
  public final void moveTo(int col, int row) {
    this.col = col;
    this.row = row;
    this.x = col * 16;
    this.y = row * 16;
  }

  /**
   * Marks the cell where the actor stands as taken.
   */
  public final void refresh(int col, int row) {
    this.map.cells[row][col] = 2;
  }

  /**
   * The sheet frame to show: the facing's first frame, stepping through its three while walking.
   */
  public final int frame() {
    return this.facing + this.tick / this.animSpeed % 3;
  }
}
