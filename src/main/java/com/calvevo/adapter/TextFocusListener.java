/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.calvevo.adapter;

public interface TextFocusListener {
}
