package unnamed;

/**
 * One step of an ActionSequence: the step type 0 to 16, its value and, for step 9, the row.
 */
public final class ActionStep {
  public int type;
  public int value;
  public int extra;
}
