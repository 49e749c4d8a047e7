/*
 * Declares one method, execute, with no arguments and no result.
 */
package com.calvevo.listener;

public interface Task
{
	public abstract void execute();
}
