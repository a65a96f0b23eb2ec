/*
 * Reports FileChooserNative as supported, yet showNativeChooser returns false whatever accept
 * holds.
 */
package com.codename1.ext.filechooser;

public class FileChooserNativeImpl implements FileChooserNative {
    public boolean isSupported() {
        return true;
    }
	public boolean showNativeChooser(String accept) {
		return false;
	}
    
}
