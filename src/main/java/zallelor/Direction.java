/*
 * Fixed set of five direction constants, each wrapping an int code from 0 to 4 that getDirection
 * returns; the private constructor allows no other instances.
 */
package zallelor;

public class Direction 
{

   private final int status;

  private Direction( int status )
  {
    this.status = status;
  }
 
 
  public static final Direction NONE = new Direction( 0 );
  public static final Direction LEFT = new Direction( 1 );
  public static final Direction RIGHT = new Direction( 2 );
  public static final Direction UP = new Direction( 3 );
  public static final Direction DOWN = new Direction( 4 ); 

  public final int getDirection() {
  	return this.status;
  }
}
