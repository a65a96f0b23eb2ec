/*
 * Starts the program by passing its command-line arguments unchanged to SEWrapper.main.
 */
package com.dorrovel;

import com.codename1.desktop.SEWrapper;

public class YaeStub {
    public static void main(String[] argv){
        SEWrapper.main(argv);
    }
}
