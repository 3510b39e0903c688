// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm;

import java.io.Serializable;

/**
 * Base class of stored objects. Serializable, since the stand-in stores objects with Java serialization.
 */
public abstract class RealmObject implements RealmModel, Serializable {
}
