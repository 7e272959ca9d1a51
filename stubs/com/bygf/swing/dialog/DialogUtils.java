/*
 * Stand-in for com.bygf.swing.dialog.DialogUtils, an outside library that can't be had here.
 * It holds only the member this project calls.
 */
package com.bygf.swing.dialog;

import javax.swing.JDialog;

public class DialogUtils {

    /**
     * Centres the dialog on its owner (on the screen when it has none) and shows it. A modal
     * dialog blocks here until it is closed.
     */
    public static void CenterDialog(JDialog dialog) {
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }
}
