/*
 * Closes the fragment's sign dialog on tap, and does nothing while no dialog exists.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	private HomeFragment fragment;

	DismissDialogClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.signDialog != null)
			fragment.signDialog.dismiss();
	}
}
