/*
 * Checked exception type with no fields or constructors of its own.
 */
package app.error;

public class AppException extends Exception {
}
