/*
 * Three static arrays of resource ids, with four, seven and fifteen elements. final fixes the
 * array references, not their elements.
 */
package app.callbacks;

// Resource id arrays.
public final class ResourceIds {
  public static final int[] resourceIdsFirst = {2130903131, 2130903132, 2130903133, 2130903134};
  public static final int[] resourceIdsSecond = {2130903223, 2130903224, 2130903225, 2130903226, 2130903281, 2130903282, 2130903444};
  public static final int[] resourceIdsThird = {2130903099, 2130903254, 2130903255, 2130903259, 2130903277, 2130903278, 2130903279, 2130903280, 2130903404, 2130903405, 2130903406, 2130903407, 2130903472, 2130903473, 2130903540};
}
