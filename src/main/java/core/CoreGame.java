/*
 * Declares an empty class with no fields or methods.
 */
package core;

public class CoreGame {
}
