/*
 * Holds a floating-point x and y position, both starting at zero.
 */
package zallelor;

public class MoveObject {
    public float mPosx = 0;
    public float mPosy = 0;
}
