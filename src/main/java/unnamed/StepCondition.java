/*
 * Branches a scripted sequence on game state: when dispatched it tests one condition chosen by
 * mode and hands either passList or failList to the given TaskQueue. Mode 0 checks an inventory
 * item count, 1 checks that a party member with a given faceId has an item equipped, 2 to 4
 * compare that member's level, power or speed, 5 checks money and 7 checks a boolean flag. The
 * three constructors fill different fields, so each mode has to be built with the constructor that
 * sets its operands.
 */
package unnamed;

import current.AVGMidlet;

import java.util.Vector;

public final class StepCondition extends Action {
  public byte mode;
  public int itemId;
  public int minValue;
  public int equipId;
  public int targetId;
  public int requiredMoney;
  public int flagIndex;
  public Vector passList;
  public Vector failList;

  /**
   * Serves modes 0 to 4. firstValue becomes itemId for mode 0 and targetId, a faceId, otherwise;
   * secondValue becomes equipId for mode 1 and minValue otherwise. Any other mode leaves the
   * operands at 0.
   */
  public StepCondition(Vector passList, Vector failList, int firstValue, int secondValue, byte mode) {
    this.passList = passList;
    this.failList = failList;
    this.actionType = 37;
    this.mode = mode;
    switch (mode) {
      case 0:
        itemId = firstValue;
        minValue = secondValue;
        break;
      case 1:
        targetId = firstValue;
        equipId = secondValue;
        break;
      case 2:
      case 3:
      case 4:
        targetId = firstValue;
        minValue = secondValue;
        break;
    }
  }

  /**
   * Serves modes 5 and 7; with any other mode the value is dropped.
   */
  public StepCondition(Vector passList, Vector failList, int value, byte mode) {
    this.passList = passList;
    this.failList = failList;
    this.actionType = 37;
    this.mode = mode;
    switch (mode) {
      case 5:
        requiredMoney = value;
        break;
      case 7:
        flagIndex = value;
        break;
    }
  }

  /**
   * Stores neither string, so only the lists and mode are set and every operand field stays at 0.
   */
  public StepCondition(Vector passList, Vector failList, String firstText, String secondText, byte mode) {
    this.passList = passList;
    this.failList = failList;
    this.actionType = 37;
    this.mode = mode;
  }

  /**
   * Enqueues exactly one list for modes 0 to 5 and 7; for 6 or any other mode it returns without
   * enqueuing either list.
   */
  public final void dispatch(TaskQueue step) {
    Vector target;
    switch (mode) {
      case 0: {
        Vector records = AVGMidlet.instance.inventory.items;
        int[] record = null;
        for (int i = 0; i < AVGMidlet.instance.inventory.itemCount(); i++) {
          record = (int[]) records.elementAt(i);
          // itemId is matched against record[0], and record[1] must exceed minValue strictly.
          // For example, minValue 2 needs a count of 3 or more.
          if (record[0] == itemId && record[1] > minValue) {
            step.enqueue(passList);
            return;
          }
        }
        target = failList;
        break;
      }
      case 1: {
        for (int i = 0; i < AVGMidlet.instance.party.members.size(); i++) {
          Character2 character = (Character2) AVGMidlet.instance.party.members.elementAt(i);
          // A member with the right faceId but without the item does not end the search; the loop
          // goes on to later members.
          if (character.faceId == targetId && character.hasEquip(equipId)) {
            step.enqueue(passList);
            return;
          }
        }
        target = failList;
        break;
      }
      case 2: {
        for (int i = 0; i < AVGMidlet.instance.party.members.size(); i++) {
          Character2 character = (Character2) AVGMidlet.instance.party.members.elementAt(i);
          // Strict comparison: the member's level must be above minValue.
          if (character.faceId == targetId && character.level > minValue) {
            step.enqueue(passList);
            return;
          }
        }
        target = failList;
        break;
      }
      case 3: {
        for (int i = 0; i < AVGMidlet.instance.party.members.size(); i++) {
          Character2 character = (Character2) AVGMidlet.instance.party.members.elementAt(i);
          if (character.faceId == targetId && character.power > minValue) {
            step.enqueue(passList);
            return;
          }
        }
        target = failList;
        break;
      }
      case 4: {
        for (int i = 0; i < AVGMidlet.instance.party.members.size(); i++) {
          Character2 character = (Character2) AVGMidlet.instance.party.members.elementAt(i);
          if (character.faceId == targetId && character.speed > minValue) {
            step.enqueue(passList);
            return;
          }
        }
        target = failList;
        break;
      }
      case 5: {
        // Inclusive, unlike the strict stat checks above: money equal to requiredMoney passes.
        if (AVGMidlet.instance.inventory.money >= requiredMoney) {
          step.enqueue(passList);
          return;
        }
        target = failList;
        break;
      }
      case 7: {
        // flagIndex must lie within the flags array, or this throws
        // ArrayIndexOutOfBoundsException.
        if (Game.instance.tables.flags[flagIndex]) {
          step.enqueue(passList);
          return;
        }
        target = failList;
        break;
      }
      default:
        return;
    }
    // Reached only after a check fails, so target is always failList here.
    step.enqueue(target);
  }
}
