/*
 * Reads one effect record from the resource /text/EffectCollection/ followed by the id into
 * effectList, as an int array of nine values followed by two UTF strings. Any exception prints its
 * trace and makes the method return null.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Vector;

public final class EffectLoader {
  public int[] effectValues;
  public Vector effectList = new Vector();

  public static EffectLoader create() {
    return new EffectLoader();
  }

  public final Vector loadEffectCollection(int effectId) {
    try {
      String path = new StringBuffer().append("/text/EffectCollection/").append(effectId).toString();
      DataInputStream dis = new DataInputStream(GameState.openResource(getClass(), path));
      // Eight signed shorts fill slots 0 to 7, then a four-byte int fills slot 8.
      this.effectValues = new int[9];
      for (int i = 0; i < this.effectValues.length - 1; i++) {
        this.effectValues[i] = dis.readShort();
      }
      this.effectValues[8] = dis.readInt();
      // effectList is never cleared, so a second call on the same loader appends three more
      // elements after the first three.
      this.effectList.addElement(this.effectValues);
      this.effectList.addElement(dis.readUTF());
      this.effectList.addElement(dis.readUTF());
      dis.close();
      return this.effectList;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
