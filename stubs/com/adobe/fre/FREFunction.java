/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
 * A native function that ActionScript calls by name through ExtensionContext.call.
 */
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
