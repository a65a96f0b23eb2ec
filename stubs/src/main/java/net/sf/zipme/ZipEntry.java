// Stand-in for net.sf.zipme.ZipEntry (the ZipMe library for CN1); no registry serves it.
// It is java.util.zip's entry under the library's name.
package net.sf.zipme;

public class ZipEntry extends java.util.zip.ZipEntry {

    public ZipEntry(String name) {
        super(name);
    }
}
