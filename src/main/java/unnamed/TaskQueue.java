package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Runs script actions in order. A script is a list: a short count, then each action as a byte type
 * and its record. Type 9 has a short count of steps (byte type, int value, int extra each) before
 * ActionSequence's own record; 13 is EffectSprite's record; 37 has a byte mode, two ints for modes
 * 0 to 4, one int for 5 and 7, two UTF strings otherwise, then its pass and fail lists; 40 is
 * Battle's record.
 */
public final class TaskQueue {
  public Vector actions = new Vector();

  /**
   * Puts the list's actions before the rest, in their own order.
   */
  public final void enqueue(Vector list) {
    for (int i = list.size() - 1; i >= 0; i--) {
      this.actions.insertElementAt(list.elementAt(i), 0);
    }
  }

  /**
   * Runs actions until none are left; only one script runs at a time.
   */
  public final synchronized void run() {
    while (this.actions.size() > 0) {
      Action action = (Action) this.actions.elementAt(0);
      this.actions.removeElementAt(0);
      switch (action.actionType) {
      case 9:
        ((ActionSequence) action).execute();
        break;
      case 13:
        ((EffectSprite) action).paintEffect();
        break;
      case 37:
        ((StepCondition) action).dispatch(this);
        break;
      case 40:
        ((Battle) action).fight();
      }
    }
  }

  public static Vector read(DataInputStream dis) throws IOException {
    Vector list = new Vector();
    for (int count = dis.readShort(); count > 0; count--) {
      switch (dis.readByte()) {
      case 9:
        Vector steps = new Vector();
        for (int i = dis.readShort(); i > 0; i--) {
          ActionStep step = new ActionStep();
          step.type = dis.readByte();
          step.value = dis.readInt();
          step.extra = dis.readInt();
          steps.addElement(step);
        }
        list.addElement(new ActionSequence(steps, dis));
        break;
      case 13:
        list.addElement(new EffectSprite(dis));
        break;
      case 37:
        byte mode = dis.readByte();
        int first = 0;
        int second = 0;
        String firstText = null;
        String secondText = null;
        if (mode <= 4) {
          first = dis.readInt();
          second = dis.readInt();
        } else if (mode == 5 || mode == 7) {
          first = dis.readInt();
        } else {
          firstText = dis.readUTF();
          secondText = dis.readUTF();
        }
        Vector passList = read(dis);
        Vector failList = read(dis);
        if (mode <= 4) {
          list.addElement(new StepCondition(passList, failList, first, second, mode));
        } else if (mode == 5 || mode == 7) {
          list.addElement(new StepCondition(passList, failList, first, mode));
        } else {
          list.addElement(new StepCondition(passList, failList, firstText, secondText, mode));
        }
        break;
      case 40:
        list.addElement(new Battle(dis));
      }
    }
    return list;
  }
}
