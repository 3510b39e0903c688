// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm;

/**
 * Marks a class whose objects can be stored in the database.
 */
public interface RealmModel {
}
