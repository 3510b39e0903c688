// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm.internal;

/**
 * Unchecked; thrown when the database file cannot be read or written.
 */
public class IOException extends RuntimeException {

    public IOException(Throwable cause) {
        super(cause);
    }
}
