/*
 * Native extension entry point for the runtime; each createContext call returns a fresh
 * GooglePlayContext, and initialize and dispose do nothing.
 */
package com.brinetec.ane.googleplay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GooglePlayExtension implements FREExtension {
	public FREContext createContext(String extId){
		return new GooglePlayContext();
	}

	public void initialize(){

    }

    public void dispose(){
    	return;
    }
}
