package unnamed;

/**
 * The player's own character on the map; scripts name it by the actor id -1.
 */
public final class Player extends Character {
}
