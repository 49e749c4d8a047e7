/*
 * Declares one method, onComplete, which takes nothing and returns nothing.
 */
package com.calvevo.listener;

public interface Callback
{
	public void onComplete();
}
