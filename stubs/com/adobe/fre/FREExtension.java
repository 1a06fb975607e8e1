/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
 * The runtime creates the extension's initializer, calls initialize() and createContext(type).
 */
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String type);

	void initialize();

	void dispose();
}
