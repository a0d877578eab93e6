package com.lansato.jburner.gui;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import com.lansato.jburner.Main;

	/**
	 * Burns off the event thread; the dialog's start has locked its buttons,
	 * and the event thread unlocks them when the burn is over.
	 */
	class WriteImageDialogClosure extends Thread {
		WriteImageDialog dialog;
		public void run ()
		{
			int rc;
			rc = dialog.burner.write (dialog.toc, dialog.callback);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					dialog.getTimer().stop();
					dialog.getGoB().setEnabled(true);
					dialog.getCloseB().setEnabled(true);
					dialog.getCancelB().setEnabled(false);
					if (rc != 0)
						JOptionPane.showMessageDialog(Main.App,
							dialog.burner.burner.rc2msg (rc),
							"Error", JOptionPane.ERROR_MESSAGE);
					dialog.dispose();
				}
			});
		};
		WriteImageDialogClosure (WriteImageDialog d) { dialog = d; }
}
