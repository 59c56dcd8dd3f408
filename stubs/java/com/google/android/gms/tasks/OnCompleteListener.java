/* Stand-in for Play services' tasks (not on these machines): only the members this project calls. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
	void onComplete(Task<T> task);
}
