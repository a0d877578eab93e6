package com.lansato.jburner.gui;

import javax.swing.JOptionPane;
import com.lansato.jburner.Main;

	class WriteImageDialogClosure extends Thread {
		WriteImageDialog dialog;
		public void run ()
		{
			int rc;
			dialog.getTimer().start();
			dialog.getGoB().setEnabled(false);
			dialog.getCLoseB().setEnabled(false);
			dialog.getCancelB().setEnabled(dialog.burner.cdrwMedia.cdrw);
			dialog.fPCOn=false;
			rc = dialog.burner.write (dialog.toc, dialog.callback);
			dialog.getTimer().stop();
			dialog.getGoB().setEnabled(true);
			dialog.getCLoseB().setEnabled(true);
			dialog.getCancelB().setEnabled(false);
			if (rc != 0)
				JOptionPane.showMessageDialog(Main.App,
					dialog.burner.burner.rc2msg (rc),
					"Error", JOptionPane.ERROR_MESSAGE);
			dialog.dispose();
		};
		WriteImageDialogClosure (WriteImageDialog d) { dialog = d; }
}
