// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a stored object. Its RealmModel items are stored under their own class as well.
 */
public class RealmList<E> extends ArrayList<E> {
}
