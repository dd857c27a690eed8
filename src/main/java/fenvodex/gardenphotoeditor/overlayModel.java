/*
 * Declares an empty class with no fields or methods.
 */
package fenvodex.gardenphotoeditor;

public class overlayModel {
}
