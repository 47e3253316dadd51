/*
 * Runnable posted with a delay that requests focus for the fragment's input field.
 */
package com.libs.collage.text;

class ShowSoftInputTask implements Runnable {

	final FragmentClickListener owner;

	ShowSoftInputTask(FragmentClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.inputField.requestFocus();
	}

}
