/*
 * Plays a scripted list of ActionStep moves on the player or on one scene actor. The constructor
 * reads a target id and a repeat flag from the stream, and execute finds the target and passes the
 * steps to runActions. runActions clears the target's map cell first, updates the game and redraws
 * after every step, and refreshes the target at its final position. Each move is gated by a
 * canMove check that takes the repeat flag, then driven by a repeatMove helper until that
 * direction's repeat flag drops.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ActionSequence extends Action {
	public int targetId;
	public boolean repeat;
	public Vector actions;

	/**
	 * The boolean between targetId and repeat is read and discarded to keep the stream aligned. On
	 * an IOException the trace is printed and unread fields keep their defaults, targetId 0 and
	 * repeat false.
	 */
	public ActionSequence(Vector actions, DataInputStream input) {
		super.actionType = 9;
		this.actions = actions;
		try {
			this.targetId = input.readInt();
			input.readBoolean();
			this.repeat = input.readBoolean();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void execute() {
		// A targetId of -1 means the player.
		if (this.targetId == -1) {
			runActions(Game.instance.player, this.actions);

			return;
		}

		// Only the first actor whose slot id matches is considered. It runs only when its
		// pendingActions is non-null; otherwise the search stops without running anything.
		for (int i = 0; i < Game.instance.scene.actors.size(); i++) {
			ActorSlot slot = (ActorSlot) Game.instance.scene.actors.elementAt(i);

			if (slot.id != this.targetId)
				continue;
			if (slot.character.pendingActions != null) {
				runActions(slot.character, this.actions);

				return;
			}
			break;
		}
	}

	private void runActions(Character target, Vector steps) {
		boolean repeat = this.repeat;
		// The target's cell is cleared before it moves, and refresh at the end receives its final
		// column and row.
		target.map.cells[target.row][target.col] = 0;
		for (int i = 0; i < steps.size(); i++) {
			ActionStep step = (ActionStep) steps.elementAt(i);

			// Unknown step types change nothing, but the game update and redraw below still run
			// for them.
			switch (step.type) {
			case 0:
				if (target.canMoveUp(repeat)) {
					repeatMoveUp(target);
				}

				break;
			case 1:
				if (target.canMoveDown(repeat)) {
					repeatMoveDown(target);
				}

				break;
			case 2:
				if (target.canMoveLeft(repeat)) {
					repeatMoveLeft(target);
				}

				break;
			case 3:
				if (target.canMoveRight(repeat)) {
					repeatMoveRight(target);
				}

				break;
			case 4:
				// The result is 0..9. Only 0, 3, 6 and 9 move the actor, and the other values do
				// nothing.
				applyFacingAction(target, (Character.random.nextInt() >>> 16) % 10);
				break;
			case 5:
				// The player is skipped. Any other target steps toward the player, closing the row
				// gap before the column gap, with one direction per step.
				if (target instanceof Player)
					break;
				if (Game.instance.player.row < target.row) {
					if (target.canMoveUp(repeat)) {
						repeatMoveUp(target);
					}

				} else if (Game.instance.player.row > target.row) {
					if (target.canMoveDown(repeat)) {
						repeatMoveDown(target);
					}

				} else if (Game.instance.player.col < target.col) {
					if (target.canMoveLeft(repeat)) {
						repeatMoveLeft(target);
					}

				} else if ((Game.instance.player.col > target.col) &&
					(target.canMoveRight(repeat))) {
					repeatMoveRight(target);
				}

				break;
			case 6:
				if (target instanceof Player)
					break;
				// Moves away from the player, with rows settled before columns.
				if (Game.instance.player.row > target.row) {
					if (target.canMoveUp(repeat)) {
						repeatMoveUp(target);
					}

				} else if (Game.instance.player.row < target.row) {
					if (target.canMoveDown(repeat)) {
						repeatMoveDown(target);
					}

				} else if (Game.instance.player.col > target.col) {
					if (target.canMoveLeft(repeat)) {
						repeatMoveLeft(target);
					}

				} else if ((Game.instance.player.col < target.col) &&
					(target.canMoveRight(repeat))) {
					repeatMoveRight(target);
				}

				break;
			case 7:
				applyFacingAction(target, target.facing);
				break;
			case 8:
				applyReverseAction(target, target.facing);
				break;
			case 9:
				target.moveTo(step.value, step.extra);
				break;
			case 10:
				try {
					// Blocks the calling thread for value milliseconds; an interruption just ends
					// the pause early.
					Thread.sleep(step.value);
				} catch (Exception e) {
				}
				break;
			case 11:
				target.turnUp();
				break;
			case 12:
				target.turnDown();
				break;
			case 13:
				target.turnLeft();
				break;
			case 14:
				target.turnRight();
				break;
			case 15:
				target.moveSpeed = step.value;
				break;
			case 16:
				target.animSpeed = step.value;
			}

			// Runs after every step, so each move or turn is shown before the next one starts.
			Game.instance.update();
			Painter.draw(target.view);
		}

		target.refresh(target.col, target.row);
	}

	/**
	 * Keeps moving while repeatUp stays set and updates the game after each move; the loop ends
	 * only once repeatUp is cleared.
	 */
	private static void repeatMoveUp(Character c) {
		while (c.repeatUp) {
			c.moveUp();
			Game.instance.update();
		}
	}

	private static void repeatMoveDown(Character c) {
		while (c.repeatDown) {
			c.moveDown();
			Game.instance.update();
		}
	}

	private static void repeatMoveLeft(Character c) {
		while (c.repeatLeft) {
			c.moveLeft();
			Game.instance.update();
		}
	}

	private static void repeatMoveRight(Character c) {
		while (c.repeatRight) {
			c.moveRight();
			Game.instance.update();
		}
	}

	/**
	 * Maps dir 0, 3, 6 and 9 to down, up, left and right, and other values move nothing.
	 * inSequence is true only while the move runs.
	 */
	private void applyFacingAction(Character c, int dir) {
		boolean repeat = this.repeat;
		c.inSequence = true;
		switch (dir) {
		case 0:
			if (c.canMoveDown(repeat)) {
				repeatMoveDown(c);
			}
			break;
		case 3:
			if (c.canMoveUp(repeat)) {
				repeatMoveUp(c);
			}
			break;
		case 6:
			if (c.canMoveLeft(repeat)) {
				repeatMoveLeft(c);
			}
			break;
		case 9:
			if (c.canMoveRight(repeat)) {
				repeatMoveRight(c);
			}
		}

		c.inSequence = false;
	}

	/**
	 * Mirrors applyFacingAction: 0, 3, 6 and 9 map to up, down, right and left.
	 */
	private void applyReverseAction(Character c, int dir) {
		boolean repeat = this.repeat;
		c.inSequence = true;
		switch (dir) {
		case 0:
			if (c.canMoveUp(repeat)) {
				repeatMoveUp(c);
			}
			break;
		case 3:
			if (c.canMoveDown(repeat)) {
				repeatMoveDown(c);
			}
			break;
		case 6:
			if (c.canMoveRight(repeat)) {
				repeatMoveRight(c);
			}
			break;
		case 9:
			if (c.canMoveLeft(repeat)) {
				repeatMoveLeft(c);
			}
		}

		c.inSequence = false;
	}
}
