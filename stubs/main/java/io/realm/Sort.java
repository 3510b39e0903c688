// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
