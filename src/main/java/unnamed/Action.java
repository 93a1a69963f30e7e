package unnamed;

/**
 * One step of a script. TaskQueue runs it by its actionType: 9 ActionSequence, 13 EffectSprite,
 * 37 StepCondition and 40 Battle.
 */
public abstract class Action {
  /**
   * Shared by every action that builds a resource path, so it is cleared before each use.
   */
  public static StringBuffer pathBuffer = new StringBuffer();
  public int actionType;
}
