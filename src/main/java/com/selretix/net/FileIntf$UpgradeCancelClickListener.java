/*
 * Cancel tap of the upgrade dialog: deletes any file at filePath, then dismisses the dialog.
 */
package com.selretix.net;

import android.view.View;

import java.io.File;

class FileIntf$UpgradeCancelClickListener implements View.OnClickListener {

	final UpgradeInfo holder;

	FileIntf$UpgradeCancelClickListener(UpgradeInfo upgradeInfo) {
		holder = upgradeInfo;
	}

	@Override
	public void onClick(View v) {
		File f = new File(holder.filePath);
		if (f.exists())
			f.delete();
		holder.dialog.dismiss();
		// When forceExit is set, cancelling also ends the app's own process.
		if (holder.forceExit)
			android.os.Process.killProcess(android.os.Process.myPid());
	}
}
