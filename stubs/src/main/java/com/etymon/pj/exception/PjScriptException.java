/*
 * Stand-in for PjScript's exception (the PJ library cannot be had): a script that could not run.
 */
package com.etymon.pj.exception;

public class PjScriptException extends Exception {
	public PjScriptException(String message) {
		super(message);
	}
}
