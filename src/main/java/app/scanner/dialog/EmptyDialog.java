/*
 * Adds no members to ThemedAlertDialog, so it behaves exactly as that base class.
 */
package app.scanner.dialog;

import app.dialog2.ThemedAlertDialog;

public class EmptyDialog extends ThemedAlertDialog {
}
